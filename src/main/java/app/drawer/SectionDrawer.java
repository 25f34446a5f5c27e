/*
 * Builds and runs a side navigation drawer that, in TV mode, stays visible as a narrow icon strip
 * and widens when opened; outside TV mode the drawer view is hidden and opening does nothing.
 * setupView reads theme values into the width, gravity and ratio fields and sizes the drawer
 * before the superclass builds its view. showLoading rebuilds the item list, records every created
 * item view in sectionViews and wraps them in a focus ring whose left and right keys close the
 * drawer. openMenu and isMenuOpen flip drawerOpen, animate the drawer between openWidth and
 * drawerWidth, and restyle every item through updateItemFocus.
 */
package app.drawer;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.starmedia.lava.R;

import androidx.appcompat.app.AppCompatActivity;

import app.input.keys.FocusRing;
import app.ui.helpers.ViewUtils;
import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.config.MenuItem;
import app.config.Section2;
import app.deeplink.Router;
import app.subscription.UserSessionHolder;

import f.s.a.a.i_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import timber.log.Timber;

public class SectionDrawer extends SectionMenuItem {
    /**
     * Pixels per one percent of the screen width, read once at class load; a 1920 px wide screen
     * gives 19.2.
     */
    public static final float percentWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 100f;
    public static final Map<String, Integer> ICON_BY_LINK = new HashMap<String, Integer>() {{
        put("nav://privacy", R.drawable.feature_privacy_tvos);
        put("nav://terms", R.drawable.feature_terms_tvos);
        put("nav://about", R.drawable.feature_about_tvos);
        put("nav://faq", R.drawable.feature_faq_tvos);
        put("nav://parentalcontrols", R.drawable.feature_parentalcontrols_tvos);
        put("nav://settings", R.drawable.feature_parentalcontrols_tvos);
        put("nav://premium", R.drawable.feature_premium_tvos);
        put("nav://menuclose", R.drawable.feature_back_tvos);
    }};
    /**
     * Every view returned by createMenuItemView since the last showLoading; the focus ring walks
     * this list, and opening or closing restyles each entry.
     */
    public final List<View> sectionViews = new ArrayList<>();
    /**
     * Id given to the version footer so updateContentAlpha can find it again inside menuContainer.
     */
    public int contentId = View.generateViewId();
    public FocusRing focusHelper = null;
    public String gravity;
    /**
     * offset and extraWidth are percentages of the screen width; drawerWidth and openWidth are
     * pixels after setupView.
     */
    public int offset, extraWidth, drawerWidth, openWidth;
    public float tvWidthRatio;
    public boolean drawerOpen = false;
    public boolean tvMode = false;
    public View drawerView = null;
    public Set<String> authorities = Collections.emptySet();

    @Override
    public void showLoading() {
        // The container and sectionViews are cleared together so the tracked list matches the
        // views actually shown.
        menuContainer.removeAllViews();
        sectionViews.clear();
        if (RemoteConfigManager.shouldShowAds()) {
            if (UserSessionHolder.isLoggedIn()) {
                addLoginItem();
            } else {
                // The login/register item gets an icon only when login is required or in TV mode.
                String icon = loginRequired || tvMode ? "feature_authenticate_tvos" : null;
                menuContainer.addView(createMenuItemView(new MenuItem(icon, getStringRes(R.string.login_register),
                        Router.buildNavString("loginregister"), null)));
            }
        }
        // The set of section names from remote config must be ready before addMenuItems, because
        // createMenuItemView checks each link's authority against it.
        authorities = i_2.k0(RemoteConfigManager.getSections())
                .E(Section2::getSection).f(h.a.k0.d0.d());
        addMenuItems();
        if (tvMode) {
            addVersionFooter();
        }
        // The focus ring is built only after all item views exist, since it takes sectionViews as
        // its list.
        focusHelper = new MenuSelectionGroup(this, sectionViews);
        focusHelper.keyRouter.actions = new WeakDrawerListener(focusHelper, this);
        // First styling pass without animation: with the drawer closed, titles get alpha 0 and
        // icons alpha 1.
        i_2.k0(sectionViews).a(new FocusUpdater(this, false));
        updateContentAlpha(false);
    }

    @Override
    public MenuItem createLogoutItem() {
        return new MenuItem("feature_logout_tvos", getStringRes(R.string.logout), Router.buildNavString("logout"), null);
    }

    @Override
    public void closeMenu() {
        // Not Used for Tv Drawer
    }

    /**
     * Toggles in TV mode: a call while already open closes the drawer through isMenuOpen.
     */
    @Override
    public void openMenu() {
        Timber.d("openDrawer");
        if (tvMode) {
            if (drawerOpen) {
                isMenuOpen();
            } else {
                drawerOpen = true;
                animateDrawerWidth(openWidth);
                if (focusHelper != null) {
                    // Picks the first selected view in the focus ring; when there is none, focus
                    // goes back to the ring's current index.
                    h.a.t<View> selected = i_2.k0(focusHelper.views)
                            .b(View::isSelected).c();
                    if (selected.a != null) {
                        focusHelper.focusView(selected.a);
                    } else {
                        focusHelper.focusAt(focusHelper.index);
                    }
                }
                i_2.k0(sectionViews).a(new FocusUpdater(this, true));
                updateContentAlpha(true);
            }
        }
    }

    /**
     * Performs the close: only in TV mode with the drawer open does it shrink to drawerWidth,
     * clear item focus and return true; otherwise it returns false and changes nothing.
     */
    @Override
    public boolean isMenuOpen() {
        Timber.d("closeDrawer");
        if (tvMode && drawerOpen) {
            drawerOpen = false;
            animateDrawerWidth(drawerWidth);
            i_2.k0(sectionViews).a(new ClearFocusConsumer(this));
            updateContentAlpha(true);
            return true;
        }
        return false;
    }

    @Override
    public void showMenu() {
        if (tvMode) {
            // Shifts the content views right by the collapsed width so they start beside the
            // visible strip.
            loadHeader(drawerWidth);
            drawerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupDrawerListener(Menu.MenuOptions menuOptions) {
    }

    @Override
    public void setupView(AppCompatActivity base, Menu.MenuOptions menuObject) {
        // Each theme value falls back to the value passed to j: not TV, "center", 0, 0, 0 px, 0 px
        // and an icon ratio of .33.
        tvMode = sectionsObservable.f(ThemeStyle::isTvSideMenuEnabled).j(false);
        gravity = sectionsObservable.f(ThemeStyle::getTvSideMenuVerticalAlignment).j("center");
        offset = sectionsObservable.f(ThemeStyle::getTvSideMenuInset).j(0);
        extraWidth = sectionsObservable.f(ThemeStyle::getTvSideMenuSpacing).j(0);
        // offset must already be set, because SectionWidthMapper adds it; for a width of 5, an
        // inset of 1 and 19.2 px per percent, (5 + 1) * 19.2 gives 115 px.
        drawerWidth = (Integer) sectionsObservable.f(ThemeStyle::getTvSideMenuWidth).f(new SectionWidthMapper(this)).j(0);
        // Unlike drawerWidth, the open width leaves out the inset: 20 percent at 19.2 px gives 384
        // px.
        openWidth = (Integer) sectionsObservable.f(ThemeStyle::getTvSideMenuActiveWidth).f(WidthScaler.instance).j(0);
        tvWidthRatio = sectionsObservable.f(ThemeStyle::getTvSideMenuIconWidth).j(.33f);

        // The scroll view itself is made unfocusable so that focus moves among the item views.
        ScrollView scrollView = base.findViewById(R.id.drawerScrollView);
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);

        if (tvMode) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
            // "top" and "bottom" map to their gravities; any other value centres the list
            // vertically.
            lp.gravity = gravity.equals("top") ? Gravity.TOP :
                    gravity.equals("bottom") ? Gravity.BOTTOM :
                            Gravity.CENTER_VERTICAL;
            lp.topMargin = 0;
            scrollView.setLayoutParams(lp);
        }
        drawerView = base.findViewById(R.id.mainDrawer);
        drawerView.setVisibility(tvMode ? View.VISIBLE : View.GONE);
        // The drawer starts at its collapsed width; openMenu later animates from the measured
        // width.
        drawerView.getLayoutParams().width = drawerWidth;
        super.setupView(base, menuObject);
    }

    @Override
    public void updateBackground() {
        // TV mode: a solid left panel with the collapsed width, plus a right panel fading from a
        // darkened background colour to transparent.
        if (tvMode) {
            View contentLeft = drawerView.findViewById(R.id.background_menu_left);
            contentLeft.getLayoutParams().width = drawerWidth;
            contentLeft.setBackgroundColor(backgroundColor);
            int start = ViewUtils.darkenColor(backgroundColor, 0.9f);
            int[] gradientColors = new int[]{
                    start,
                    ViewUtils.applyAlpha(start, 0.9f),
                    0x00000000};
            drawerView.findViewById(R.id.background_menu_right)
                    .setBackground(UiHelper.createGradientDrawable(gradientColors, true));
            View sideMenuGradientView = drawerView.findViewById(R.id.side_menu_background_view);
            if (sideMenuGradientView != null)
                sideMenuGradientView.setVisibility(View.VISIBLE);
        } else {
            // Outside TV mode only the main drawer is tinted, and it is skipped when the activity
            // has no such view.
            View mainDrawer = findActivityView(R.id.mainDrawer);
            int color = backgroundColor;
            if (mainDrawer != null) mainDrawer.setBackgroundColor(color);
        }
    }

    /**
     * In TV mode this ignores y and returns the icon size plus spacing: 115 * .33 + 2 * 19.2 =
     * 76.35, truncated to 76; otherwise y is returned unchanged.
     */
    public final int computeWidth(int y) {
        if (tvMode) {
            y = (int) ((drawerWidth * tvWidthRatio) + (extraWidth * percentWidth));
        }
        return y;
    }

    // Offsets the activity's content views by the given width
    public final void loadHeader(int width) {
        // Looks up each of the three content views in the activity and sets its start margin to
        // width.
        i_2.X(R.id.content_layout, R.id.layout_video_header, R.id.view_header_shadow)
                .B(new ActivityViewFinder(this))
                .a(new DrawerWidthSetter(width));

    }

    public final void animateAlpha(View v, float alpha, boolean animated) {
        if (animated) {
            // The 400 ms duration matches the width animation, so fades and resizing finish
            // together.
            v.animate().alpha(alpha).setDuration(400);
        } else {
            v.setAlpha(alpha);
        }
    }

    public void animateDrawerWidth(int newWidth) {
        Timber.d("updateDrawerWidth %s", newWidth);
        if (drawerView != null) {
            // Starts from the last measured width, so a call made in the middle of an animation
            // begins from the size last laid out.
            ValueAnimator animator = ValueAnimator.ofInt(drawerView.getMeasuredWidth(), newWidth);
            animator.addUpdateListener(new WidthAnimatorListener(drawerView));
            animator.setDuration(400);
            animator.start();
        }
    }


    @Override
    public View createMenuItemView(MenuItem item) {
        String section = Uri.parse(item.getLink()).getAuthority();
        View view = authorities.contains(section) ?
                createSectionView(item.getTitle(), item.getIcon(), item.getLink(), isSelectedLink(section))
                : super.createMenuItemView(item);
        // The guideline sits drawerWidth pixels in, matching the collapsed strip.
        if (tvMode) {
            ((Guideline) view.findViewById(R.id.section_drawer_guideline))
                    .setGuidelineBegin(drawerWidth);
        }
        // Every created view is tracked, including the login item, so the focus ring and the focus
        // styling cover it.
        sectionViews.add(view);
        return view;
    }

    /**
     * With the drawer closed, titles get alpha 0 and icons 1; with it open, the focused item gets
     * 1 and the others 0.5. Title colour changes only while open.
     */
    public final void updateItemFocus(View view, boolean animated) {
        TextView title = view.findViewById(R.id.tvTitle);
        ImageView icon = view.findViewById(R.id.itemImageView);
        if (title != null) {
            animateAlpha(title, drawerOpen ?
                            view.hasFocus() ? 1 : 0.5f
                            : 0,
                    animated);
            if (drawerOpen) {
                title.setTextColor(view.hasFocus() ? itemWidth :
                        borderColor);
            }

        }
        if (icon != null) {
            animateAlpha(icon, !drawerOpen ? 1 :
                            view.hasFocus() ? 1 : 0.5f,
                    animated);
        }
    }

    public final void updateContentAlpha(boolean animated) {
        View v = menuContainer.findViewById(contentId);
        if (tvMode && v != null) {
            // Footer alpha is 0 when closed and 0.5 when open; it exists only if showLoading added
            // it in TV mode.
            animateAlpha(v, !drawerOpen ? 0 : 0.5f, animated);
        }


    }

    @Override
    public int getSectionHeight() {
        // In TV mode a section row is exactly as tall as its icon.
        return tvMode ? getIconSize() : getItemHeight();
    }

    @Override
    public int getSectionLayoutRes() {
        return tvMode ? R.layout.item_tv_section_drawer
                : R.layout.item_section_drawer;
    }

    @Override
    public int getItemHeight() {
        return computeWidth(itemHeight);
    }

    @Override
    public int getProfileHeight() {
        return computeWidth(profileHeight);
    }

    @Override
    public int getItemLayoutRes() {
        return tvMode ? R.layout.item_tv_section_drawer
                : R.layout.item_drawer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.codes_tv_activity;
    }

    @Override
    public int getItemIconRes(MenuItem item) {
        // A custom icon named by the item comes first; failing that, TV mode tries the link map,
        // then any link containing "search", then the list icon, while other modes return 0.
        int customIcon = ViewUtils.getDrawableId(activity, item.getIcon());
        if (customIcon != 0) {
            return customIcon;
        } else {
            return !tvMode ? 0 :
                    (Integer) h.a.t.h(item.getLink())
                            .f(new IconResolver(this))
                            .j(R.drawable.feature_list_tvos);
        }
    }

    @Override
    public int getIconSize() {
        // 115 px at a ratio of .33 gives 37.95, truncated to 37.
        return (int) (drawerWidth * tvWidthRatio);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void addDivider() {
        // Not used in Side-Drawer
    }

    @Override
    public void addVersionFooter() {
        // The footer takes contentId so updateContentAlpha can fade it, and it is padded by
        // drawerWidth so its text starts right of the icon strip.
        View versionText = createVersionText();
        versionText.setId(contentId);
        versionText.setPadding(drawerWidth, 0, 0, 0);
        menuContainer.addView(versionText);
    }

    /**
     * Holds the drawer only weakly, so the focus ring's key actions do not keep it reachable. The
     * left and right keys close it, and both return true even after the drawer is gone.
     */
    public static class WeakDrawerListener extends FocusRing.FocusRingKeyActions {
        public final WeakReference<SectionDrawer> drawerRef;

        public WeakDrawerListener(FocusRing amenu, SectionDrawer menu) {
            super(amenu);
            this.drawerRef = new WeakReference<>(menu);
        }

        @Override
        public boolean onRight(View view) {
            h.a.t<SectionDrawer> drawer = h.a.t.h(drawerRef.get());
            if (drawer.a != null) {
                CloseDrawerConsumer.instance.accept(drawer.a);
            }
            return true;
        }

        @Override
        public boolean onLeft(View view) {
            h.a.t<SectionDrawer> drawer = h.a.t.h(drawerRef.get());
            if (drawer.a != null) {
                CloseDrawerConsumer.instance.accept(drawer.a);
            }
            return true;
        }
    }
}
