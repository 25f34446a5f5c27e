/*
 * Shared base for profile screens. onCreate fetches the image loader and three font styles from
 * the app component. onViewCreated then finds the name, avatar, header and points views and styles
 * the points value and its label. The styling helpers read those styles, so they work only after
 * onCreate has run. Clicks on the points views and the header all come back to this fragment's
 * onClick, which subclasses override; the base version ignores them.
 */
package app.social.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.columns.ColumnGroupFragment;
import app.image.ImageLoader;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

public abstract class BaseProfileFragment extends ColumnGroupFragment implements View.OnClickListener {
    public TextView pointsValueView;
    public TextView userNameView;
    public ImageView avatarView;
    public ImageView headerBackgroundView;
    public ImageLoader imageLoader;
    public FontManager.TextStyle textStyle;
    public FontManager.TextStyle labelStyle;
    public FontManager.TextStyle labelColors;

    @Override
    public void onClick(View v) {
    }

    /**
     * Finds a text view, applies the primary style, sends its clicks to this fragment and adds a
     * ripple; it returns the view so the caller can keep it.
     */
    public TextView styleTextView(View v, int resId) {
        TextView view = v.findViewById(resId);
        ViewUtils.applyStyle(view, this.textStyle, -1);
        view.setOnClickListener(this);
        ViewUtils2.applyRipple(view);
        return view;
    }

    public void styleLabelView(View v, int resId) {
        TextView view = v.findViewById(resId);
        // The label takes its size from the style held in labelColors, which onCreate fills with
        // the font manager's error style.
        ViewUtils.applyLabelStyle(view, this.labelStyle, this.labelColors.size);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The bottom margin is half of titleStyle, so 16 gives 8; the cast requires the label to
        // sit in a LinearLayout.
        layoutParams.bottomMargin = this.titleStyle / 2;
    }

    public void loadAvatar(String url) {
        imageLoader.loadPlain(url, avatarView);
    }

    public void loadHeaderBackground(String image) {
        // The header image is loaded with the social banner placeholder drawable.
        imageLoader.loadPlaceholder(image, headerBackgroundView, R.drawable.social_banner_placeholder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.imageLoader = App.instance.component.getImageLoader();
        this.textStyle = App.instance.component.getFontManager().getPrimaryStyle();
        this.labelStyle = App.instance.component.getFontManager().getSecondaryStyle();
        this.labelColors = App.instance.component.getFontManager().getErrorStyle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.userNameView = view.findViewById(R.id.userNameView);
        this.avatarView = view.findViewById(R.id.avatarView);
        this.headerBackgroundView = view.findViewById(R.id.headerBackgroundView);
        this.pointsValueView = styleTextView(view, R.id.pointsValueView);

        styleLabelView(view, R.id.pointsLabelView);

        this.headerBackgroundView.setOnClickListener(this);
    }

    public static final int DEFAULT_ID = 0;
}
