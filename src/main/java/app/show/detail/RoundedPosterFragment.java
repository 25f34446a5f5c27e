/*
 * Shows a show's detail screen whose poster sits in a rounded frame sized from the screen width.
 * ShowDetailFragment does the shared binding and calls bindShowLayout during its onViewCreated,
 * before the light-shadow colouring here runs. When the arguments carry no item, onCreate falls
 * back to fetchItem so the inherited onViewCreated has an item to bind.
 */
package app.show.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

public class RoundedPosterFragment extends ShowDetailFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_assets, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // readArguments in super.onCreate leaves item null when the arguments are missing or lack
        // param_object.
        if (this.item == null) {
            fetchItem();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.lightShadow) {
            View findViewById = view.findViewById(R.id.showFrameLayout);
            if (findViewById != null) {
                findViewById.setBackgroundColor(-1996488705);
            }
            this.descriptionView.setTextColor(this.accentColor);
        }
    }

    @Override
    public void bindShowLayout(View view) {
        RoundRectLayout roundRectLayout = (RoundRectLayout) view.findViewById(R.id.ivShowLayout);
        // Width is 35% of the full display width and height is 9/16 of it with integer division:
        // 1080 px gives 378 wide and (378/16)*9 = 23*9 = 207 high.
        int i = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.35);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, (i / 16) * 9);
        int i2 = this.paddingSize;
        layoutParams.setMargins(i2, i2, i2, i2);
        if (roundRectLayout != null) {
            roundRectLayout.setLayoutParams(layoutParams);
            roundRectLayout.setAspectRatio(1.7777777910232544);
            if (this.hideDescription) {
                roundRectLayout.setCornerRadius(this.titleAlpha);
            }
            // Without hideDivider no border is set; with it, a border is set only when both
            // spacings are non-zero.
            if (!this.hideDivider) {
                return;
            }
            if (this.topSpacing != 0 && this.bottomSpacing != 0) {
                roundRectLayout.setBorder(this.topSpacing, this.bottomSpacing);
            }
        }
    }
}
