/*
 * Shows a show's detail screen with an extra subtitle line holding the show's credits.
 * onCreateView finds and styles the subtitle view before the inherited onViewCreated binds the
 * rest, and bindShowLayout gives the poster a height of 9/16 of the display width. onCreate is not
 * overridden, so the item must arrive in the param_object argument.
 */
package app.show.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.starmedia.lava.R;

import app.config.UiHelper;
import app.model.ShowItem;
import app.ui.helpers.ViewUtils;

public class ShowSubtitleFragment extends ShowDetailFragment {
    public TextView subtitleView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_assets_with_detail, viewGroup, false);
        this.subtitleView = (TextView) inflate.findViewById(R.id.tvSubTitle);
        ViewUtils.applyStyle(this.subtitleView, this.totalResultStyle);
        return inflate;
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
        // Only ShowItem carries the metadata used for credits; any other item clears the subtitle.
        if (this.item instanceof ShowItem) {
            this.subtitleView.setText(UiHelper.buildCreditsText(getContext(), ((ShowItem) this.item).getMeta()));
        } else {
            this.subtitleView.setText("");
        }
    }

    @Override
    public void bindShowLayout(View view) {
        this.poster.getLayoutParams().height = (Resources.getSystem().getDisplayMetrics().widthPixels / 16) * 9;
    }
}
