/*
 * Shared base for the asset detail dialogs. onCreate copies font styles and theme values into
 * public fields, and onViewCreated applies them to the inflated layout through bind hooks that
 * subclasses can override. Subclasses supply the layout and must implement bindShowLayout. The
 * bind hooks read only the fields, so onCreate must run before them, and the fragment lifecycle
 * guarantees that order. Clicks on the root view, the assetsView content and the close button all
 * end in close(), through ViewClickBinder and DelegatingClickListener.
 */
package app.assets.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.starmedia.lava.R;

import e.i.n.g_2;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import f.f.dialogs.CastDialogFragment;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import h.a.k0.c2;

public abstract class AssetsBaseFragment extends CastDialogFragment {

    public int titleHeight;
    public float titleAlpha;
    public int paddingSize;
    public TextView descriptionView;
    public TextView totalResultView;
    public AutoResizeTextView titleView;

    public int dividerHeight;
    public int dividerColor;

    public boolean hideDividers, ready = false;

    public FontManager.TextStyle primaryStyle, secondaryStyle, totalResultStyle;

    public int textColor;
    public int titleBackgroundColor;
    public int accentColor;
    public int topSpacing;
    public int bottomSpacing;
    public boolean hideDescription;
    public boolean lightShadow;

    public boolean hideDivider;

    @CallSuper @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field names do not follow the getters. secondaryStyle holds the font manager's
        // primary style and totalResultStyle holds its secondary style. The bind methods use these
        // fields, not the getters.
        primaryStyle = App.instance.component.getFontManager().getNavTitleStyle();
        totalResultStyle = App.instance.component.getFontManager().getSecondaryStyle();
        secondaryStyle = App.instance.component.getFontManager().getPrimaryStyle();

        // Each value is read once here from themeConfig through a ThemeStyle accessor, with the
        // literal as the value handed to the chain. Later theme changes are not seen until
        // onCreate runs again.
        hideDividers = (Boolean) themeConfig.f(ThemeStyle::isAssetsStripesDisabled).j(false);
        lightShadow = (Boolean) themeConfig.f(ThemeStyle::isAssetUseLightStyle).j(false);

        paddingSize = (Integer) themeConfig.f(ThemeStyle::getEdgeMargin).j(0);
        titleHeight = (Integer) themeConfig.f(ThemeStyle::resolveNavBackgroundHeight).j(0);
        dividerHeight = (Integer) themeConfig.f(ThemeStyle::getDividerHeight).j(0);
        textColor = (Integer) themeConfig.f(ThemeStyle::resolveAssetsTextColor).j(0);
        dividerColor = (Integer) themeConfig.f(ThemeStyle::resolveAppColor).j(0);
        accentColor = (Integer) themeConfig.f(ThemeStyle::resolveTextColorLightStyle).j(0);
        titleBackgroundColor = (Integer) themeConfig.f(ThemeStyle::resolveAssetsHeaderColor).j(0);
        topSpacing = (Integer) themeConfig.f(ThemeStyle::resolveContentBorderColor).j(0);
        bottomSpacing = (Integer) themeConfig.f(ThemeStyle::resolveContentBorderThickness).j(0);
        hideDescription = (Boolean) themeConfig.f(ThemeStyle::isRoundCorners).j(false);
        hideDivider = (Boolean) themeConfig.f(ThemeStyle::isContentBorderEnabled).j(false);
        // The Integer is unboxed and widened into the float field, so 8 becomes 8.0f.
        titleAlpha = (Integer) themeConfig.f(ThemeStyle::getContentThumbRadius).j(0);
        ready = (Boolean) themeConfig.f(ThemeStyle::isShowLanguage).j(false);

    }

    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root background is set first, and the child views below paint over it.
        applyShadowBackground(view);

        View layout = view.findViewById(R.id.showFrameLayout);
        // This is black with alpha 0x88, about half opacity. Subclasses repaint it white when
        // lightShadow is set.
        if (layout != null)
            layout.setBackgroundColor(0x88000000);

        View topDivider = view.findViewById(R.id.topAssetsDivider);
        // The base bindDivider ignores a missing divider, so layouts without these ids still work.
        bindDivider(topDivider);

        View bottomDivider = view.findViewById(R.id.bottomAssetsDivider);
        bindDivider(bottomDivider);

        // These two hooks use their views without a null check, so the layout must contain
        // tvTotalResult and tvDescription.
        bindTotalResult(view);
        bindDescription(view);

        View shareView = view.findViewById(R.id.close_button);
        ViewUtils2.applyRipple(shareView);

        // the content, the close button and the root view all close the screen
        h.a.k0.o2 views = f.s.a.a.i_2.Y(new View[]{view.findViewById(R.id.assetsView), shareView, view});
        ((c2.e_2) views).a(new ViewClickBinder(this));
    }

    public void applyShadowBackground(View view) {
        if (null != view) {
            // lightShadow chooses between the white and the black shadow colour resources.
            if (lightShadow)
                view.setBackgroundColor(getResources().getColor(R.color.white_non_blur_shadow));
            else
                view.setBackgroundColor(getResources().getColor(R.color.black_non_blur_shadow));
        }
    }

    /**
     * Styles the description view and pads it horizontally.
     *
     * @param view the content layout.
     */
    public void bindDescription(@NonNull View view) {
        // The view is kept in descriptionView so subclasses can recolour it after
        // super.onViewCreated returns. It is used unchecked, so tvDescription must exist.
        descriptionView = view.findViewById(R.id.tvDescription);

        ViewUtils.applyStyle(descriptionView, secondaryStyle, textColor);
        // Only horizontal padding is applied, so the text is inset from the edges, not from the
        // views above or below.
        descriptionView.setPadding(paddingSize, 0, paddingSize, 0);
    }

    public void bindDivider(View divider) {
        if (null == divider)
            return;
        // GONE also removes the space the divider would take.
        if (hideDividers) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            // The existing layout params are edited in place rather than replaced.
            divider.getLayoutParams().height = dividerHeight;
            divider.setBackgroundColor(dividerColor);
        }
    }

    public void bindTitle(@NonNull View view, @Nullable String title) {
        titleView = view.findViewById(com.starmedia.lava.R.id.title);
        // The size comes straight from the nav title style, the same source as primaryStyle.
        int size = App.instance.component.getFontManager().getNavTitleStyle().size;
        g_2.l(titleView, 6, size, 2, 1);

        ViewUtils.applyStyle(titleView, primaryStyle, textColor);
        RemoteConfigManager.applyToView(titleView);

        // The title height includes padding, so titleHeight 60 with paddingSize 16 gives 76 px.
        titleView.getLayoutParams().height = titleHeight + paddingSize;

        titleView.setText(title);
        titleView.setBackgroundColor(titleBackgroundColor);
    }

    public void bindTotalResult(@NonNull View view) {
        totalResultView = view.findViewById(R.id.tvTotalResult);
        ViewUtils.applyFont(totalResultView, totalResultStyle);
        // Padding goes on top and both sides but not the bottom. With paddingSize 16 that is 16,
        // 16, 16, 0.
        totalResultView.setPadding(paddingSize, paddingSize, paddingSize, 0);
    }

    /**
     * Subclasses size the poster area here; onViewCreated in this class does not call it.
     */
    public abstract void bindShowLayout(@NonNull View view);
}
