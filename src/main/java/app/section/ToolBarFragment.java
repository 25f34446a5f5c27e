/*
 * Base fragment that sets up a shared toolbar layout from theme settings. onCreate copies sizes,
 * colors, background and alignments from themeSource into fields, and setupToolBar applies them to
 * a view holding the toolbar, title and strip. The title appears either as an icon, when
 * titleIconResource is non-zero, or as styled text; taps on either go to
 * MainActivityClickListener. If setupToolBar runs before onCreate has filled the fields, their
 * defaults apply: the layout's own height, no background and a hidden strip.
 */
package app.section;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.core.RemoteConfigManager;

public abstract class ToolBarFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public String title;
    public String titleAlignment;
    /**
     * 0 means no icon, and setupToolBar then shows the text title instead.
     */
    public int titleIconResource = 0;
    public String titleIconAlignment;
    public int titleStyle;
    public FontManager fontManager = App.instance.component.getSubscriptions();
    public String toolBarBackground;
    /**
     * 0 keeps the height the layout already has.
     */
    public int toolBarHeight;
    public int toolBarStyle;
    
    public boolean showStrip;
    public int stripHeight;
    public int stripColor;
    
    /**
     * Passes the host activity to h when it implements SectionHost, and null otherwise, including
     * while the fragment is detached.
     */
    public h.a.t<SectionHost> activityObservable() {
        return h.a.t.h((getActivity() instanceof SectionHost) ? (SectionHost) getActivity() : null);
    }
    
    /**
     * Positions a title view. "left" places it after leftToolBarScrollButtons and "right" before
     * rightToolBarScrollButtons, both centered vertically. Any other non-null value centers it in
     * the parent, and null leaves the view's layout unchanged.
     */
    public void alignToolBarIcon(View view, String str) {
        if (str == null) {
            return;
        }
        // -2 is WRAP_CONTENT for width and height; these new params replace the view's existing
        // ones, margins included.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        if (!str.equals("left")) {
            if (!str.equals("right")) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams.addRule(RelativeLayout.START_OF, R.id.rightToolBarScrollButtons);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        } else {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.leftToolBarScrollButtons);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        view.setLayoutParams(layoutParams);
    }

    public void setupToolBar(View view) {
        if (view != null) {
            View findViewById = view.findViewById(R.id.codes_tool_bar);
            if (findViewById != null) {
                // Applying the background needs a Context, so it is skipped while the fragment is
                // detached.
                if (this.toolBarBackground != null && getContext() != null) {
                    ViewUtils.applyBackground(getContext(), findViewById, this.toolBarBackground);
                }
                if (this.toolBarHeight != 0) {
                    // The height is written into the toolbar's existing layout params.
                    findViewById.getLayoutParams().height = this.toolBarHeight;
                }
            }
        }
        // A non-zero icon resource takes priority over the text title.
        if (this.titleIconResource != 0) {
            View findViewById2 = view.findViewById(R.id.tvToolBarTitle);
            if (findViewById2 != null) {
                // The icon and the text title are never both shown.
                findViewById2.setVisibility(View.GONE);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.ivToolBarTitle);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(this.titleIconResource);
            // The icon uses titleIconAlignment, while the text title uses titleAlignment.
            alignToolBarIcon(imageView, this.titleIconAlignment);
            imageView.setOnClickListener(new MainActivityClickListener(this));
        } else {
            // 8 is View.GONE, which hides the icon when the text title is used.
            ViewUtils2.setChildVisibility(view, R.id.ivToolBarTitle, 8);
            // The style is read from the shared component on each call.
            FontManager.TextStyle navTitleStyle = App.instance.component.getSubscriptions().getNavTitleStyle();
            TextView textView = (TextView) view.findViewById(R.id.tvToolBarTitle);
            if (textView != null) {
                textView.setText(this.title);
                ViewUtils.applyTextStyle(textView, navTitleStyle);
                e.i.n.g_2.l(textView, 8, navTitleStyle.size, 1, 2);
                RemoteConfigManager.applyToView(textView);
                alignToolBarIcon((View) textView, this.titleAlignment);
                textView.setOnClickListener(new MainActivityClickListener(this));
                // Set visible explicitly because the icon branch hides this view.
                textView.setVisibility(View.VISIBLE);
                ViewUtils2.applyRipple((View) textView);
            }
        }

        // The strip is optional in the layout; when showStrip is false it is hidden even if the
        // layout shows it.
        View stripView = view.findViewById(R.id.toolBarStrip);
        if (stripView != null) {
            if (showStrip) {
                stripView.setVisibility(View.VISIBLE);
                stripView.setBackgroundColor(stripColor);
                // A stripHeight of 0 gives a visible strip with no height.
                stripView.getLayoutParams().height = stripHeight;
            } else {
                stripView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // toolBarStyle comes from resolveTextColor and titleStyle from getEdgeMargin; setupToolBar
        // reads neither of them.
        toolBarStyle = themeSource.f(ThemeStyle::resolveTextColor).j(0);
        titleStyle = themeSource.f(ThemeStyle::getEdgeMargin).j(0);
        // 0, false or null is passed to j for each setting. With those values setupToolBar keeps
        // the layout's height, hides the strip and leaves the background and alignment as they
        // are.
        stripHeight = themeSource.f(settings -> settings.resolveNavStripeHeight()).j(0);
        toolBarHeight = themeSource.f(settings -> settings.resolveNavBackgroundHeight()).j(0);
        
        showStrip = themeSource.f(settings -> settings.isNavStripeEnabled()).j(false);
        stripColor = themeSource.f(settings -> settings.resolveNavStripeColor()).j(0);
        toolBarBackground = themeSource.f(settings -> settings.getNavBackground()).j(null);
        titleIconAlignment = themeSource.f(settings -> settings.getNavLogoAlignment()).j(null);
        titleAlignment = themeSource.f(settings -> settings.getNavTitleAlignment()).j(null);
    }
}
