/*
 * Builds and runs the app's side drawer menu inside a host activity. setupView must run first. It
 * stores the activity and callback, reads colours, sizes and feature flags from the two
 * remote-config streams into fields, finds the drawer and container views, and then calls
 * showLoading. showLoading clears the container and appends rows from top to bottom. Each row is
 * inflated, sized and bound here, and every click comes back through onItemClick, which either
 * routes a link and closes the drawer or flips a stored boolean setting. Section selection is
 * passed on to the callback, which must be a CODESMainActivity.
 */
package app.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.config.AppConfig2;
import app.config.MenuItem;
import app.config.Section2;
import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.model.Post;
import app.subscription.UserSessionHolder;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.FontManager.TextStyle;
import app.ui.helpers.FontManager.TextStyleKind;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Objects;
import timber.log.Timber;

@SuppressLint({"StaticFieldLeak"})
public class MainDrawerMenu implements Menu {
    // Vertical container that every row is appended to. It is found in setupView and stays null
    // until then.
    public LinearLayout menuContainer;

    @Override
    public int getLayoutId() {
        return R.layout.codes_main_drawer_activity;
    }

    public int getItemLayoutRes() {
        return R.layout.item_drawer;
    }

    // Set in setupView from the display config. ProfileClickListener uses it together with
    // userEnabled to choose where the profile row leads.
    public boolean hasProfile;
    // Set in setupView, and only its emptiness matters here: a non-empty value lets addMenuItems
    // add a fallback settings row.
    public String parentalPin;

    // Taken from the theme text colour and used twice: for the avatar border in addProfileItem and
    // for the version footer text.
    public int borderColor;

    public FragmentActivity activity;
    public TextStyle titleStyle;
    public TextStyle menuTitleStyle;
    public boolean showTitle;
    public Boolean hasPremium;

    public DrawerLayout drawerLayout;
    // These start at 0 and are assigned only in setupView. A dividerHeight of 0 leaves dividers
    // with no height.
    public int dividerColor = 0;
    public int backgroundColor = 0;

    public int profileBackground = 0;
    public int itemBackground = 0;
    public int extraSpacing = 0;
    public int itemHeight = 0;
    public int profileHeight = 0;

    // Section string of the last section passed to selectItem or onItemSelected. It is null until
    // the first selection.
    public String selectedLink = null;
    public Menu.MenuOptions callback;
    // Both config streams are obtained when the menu object is created. setupView and
    // addDownloadsItem read all their theme and feature values from them.
    public h.a.t<ThemeStyle> sectionsObservable = RemoteConfigManager.observeScreenConfig();
    // Name of the current device platform, set in setupView. addMenuItems drops any item whose
    // platform list does not contain it.
    public String contentFilter;
    public boolean smallCorners;
    public boolean userEnabled;
    public h.a.t<AppConfig2> menuObservable = RemoteConfigManager.observeDisplayConfig();
    public boolean premiumVisible;

    public boolean loginRequired;

    public int dividerHeight = 0;
    public int paddingDp = 0;

    @Override
    public void showMenu() {
    }

    // Rebuilds the whole menu from scratch, so it can be called again after a selection. Rows go
    // in this order: the optional title, the profile row (only when ads are not enabled but
    // shouldShowAds is true), downloads (whenever shouldShowAds is true), config items, logout,
    // and the version footer.
    @Override
    public void showLoading() {
        menuContainer.removeAllViews();
        if (showTitle) {
            final TextView titleTv = new TextView(activity);
            titleTv.setLayoutParams(createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setText(R.string.menu_title);
            ViewUtils2.setAllMargins(titleTv, paddingDp);
            ViewUtils.applyTextStyle(titleTv, menuTitleStyle);
            menuContainer.addView(titleTv);
        }
        if (!RemoteConfigManager.isAdsEnabled() && RemoteConfigManager.shouldShowAds())
            addProfileItem();

        if (RemoteConfigManager.shouldShowAds())
            addDownloadsItem();

        addMenuItems();
        addLoginItem();
        addVersionFooter();
    }

    public void addVersionFooter() {
        this.menuContainer.addView(createVersionText());
    }

    // Adds a logout row only for a signed-in user (a non-empty user id), under the same ad
    // conditions that show the profile row.
    public void addLoginItem() {
        if (!TextUtils.isEmpty(UserSessionHolder.getUserId()) && !RemoteConfigManager.isAdsEnabled() && RemoteConfigManager.shouldShowAds()) {
            MenuItem item = createLogoutItem();
            View v = createMenuItemView(item);
            this.menuContainer.addView(v);
            addDivider();
        }
    }

    public MenuItem createLogoutItem() {
        // The logout row has no icon and links to logout, so a click goes through onItemClick and
        // Router like any other row.
        return new MenuItem(null, getStringRes(R.string.logout), Router.buildNavString("logout"), null);
    }

    // Inflates the account row. Signed-out users see a login/register label. Signed-in users get
    // observers on UserSessionHolder, tied to the activity lifecycle, that fill in the name and,
    // when loginRequired or userEnabled is set, the avatar.
    public void addProfileItem() {
        LinearLayout llContainer = menuContainer;
        Timber.d("createProfileMenuItem");
        LayoutInflater itemLI = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View profileView = itemLI.inflate(R.layout.item_profile_drawer, null);
        // The row is 7 dp shorter than the theme account row height. For example, profileHeight
        // 120 px at 2 px per dp gives 120 - 14 = 106 px.
        ViewGroup.LayoutParams lp = createLayoutParams(getProfileHeight() - ViewUtils.dpToPx(7f));
        profileView.setLayoutParams(lp);
        profileView.setBackgroundColor(profileBackground);
        ImageView imageView = profileView.findViewById(R.id.itemImageView);
        RoundRectLayout roundRectLayout = profileView.findViewById(R.id.image_layout);
        // The radius uses the full profileHeight, not the shortened row. With userEnabled, 120
        // gives 96 (0.8×). Otherwise smallCorners gives 12 (0.1×). With neither flag the layout
        // keeps its own radius.
        if (userEnabled) {
            roundRectLayout.setCornerRadius(profileHeight * 0.8f);
        } else if (smallCorners) {
            roundRectLayout.setCornerRadius(profileHeight * .1f);
        }
        if (userEnabled) {
            roundRectLayout.setBorder(borderColor, ViewUtils.dpToPx(1f));
        }
        TextView tvTitle = profileView.findViewById(R.id.tvTitle);
        ViewUtils.applyTextStyle(tvTitle, titleStyle);
        if (TextUtils.isEmpty(UserSessionHolder.getUserId())) {
            if (loginRequired) {
                // The extra padding and the authenticate icon appear only when loginRequired is
                // set; the label is set in either case.
                profileView.setPadding(0, ViewUtils.dpToPx(3f), ViewUtils.dpToPx(10f), ViewUtils.dpToPx(3f));
                if (imageView != null)
                    imageView.setImageResource(R.drawable.feature_authenticate);
            }
            tvTitle.setText(R.string.login_register);
        } else {
            // Set the profile image
            Context context = imageView.getContext();
            // Observers are attached only when the image's context is a LifecycleOwner. Otherwise
            // the avatar and name stay as inflated.
            if (loginRequired || userEnabled) {
                if (context instanceof LifecycleOwner) {
                    UserSessionHolder.INSTANCE.observe((LifecycleOwner) context, new AvatarBinder(this, imageView));
                }
                ViewUtils2.setStartMargin(tvTitle, ViewUtils.dpToPx(10f));
            }

            // Set the Name label
            if (context instanceof LifecycleOwner) {
                UserSessionHolder.INSTANCE.observe(
                        (LifecycleOwner) context,
                        new ProfileNameObserver(this, tvTitle));
            }
        }
        // ProfileClickListener picks the target from the login state, hasProfile and userEnabled.
        profileView.setOnClickListener(new ProfileClickListener(this));
        ViewUtils2.applyRipple(profileView);
        llContainer.addView(profileView);

        addDivider();
    }

    // Chooses the label by falling back in turn: screen name, then username, then the app name.
    // For example, an empty screen name with username "reader1" shows "reader1", and a null
    // profile shows the app name.
    static void showProfileName(MainDrawerMenu menu, TextView textView, Post profile) {
        String screenName;
        if (profile != null) {
            screenName = profile.getScreenName();
        } else {
            screenName = null;
        }

        String name = screenName;
        if (TextUtils.isEmpty(screenName)) {
            name = profile != null ? profile.getUsername() : null;
        }

        if (TextUtils.isEmpty(name)) {
            name = menu.getStringRes(R.string.app_name);
        }

        textView.setText(name);
    }

    // Every row is full width; only the height, in pixels, varies.
    public ViewGroup.LayoutParams createLayoutParams(int height) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    // The order matters here. The activity must be stored before any getString or findViewById.
    // Theme values must be read before showLoading builds rows. drawerLayout and menuContainer
    // must be found before rows are added.
    @Override
    public void setupView(AppCompatActivity activity, MenuOptions callback) {
        this.activity = activity;
        titleStyle = App.instance.component.getTextStyles().getItemStyle();
        menuTitleStyle = App.instance.component.getTextStyles().getStyle(TextStyleKind.MENU_TITLE);
        this.callback = callback;
        dividerColor = sectionsObservable.f(ThemeStyle::resolveMenuSectionDividerColor).j(0);
        dividerHeight = sectionsObservable.f(ThemeStyle::resolveMenuDividerHeight).j(0);
        backgroundColor = sectionsObservable.f(ThemeStyle::resolveMenuBackgroundColor).j(0);
        profileBackground = sectionsObservable.f(ThemeStyle::resolveMenuAccountCellBackgroundColor).j(0);
        itemBackground = sectionsObservable.f(ThemeStyle::resolveMenuCellBackgroundColor).j(0);
        extraSpacing = sectionsObservable.f(ThemeStyle::resolveMenuSectionTitleColor).j(0);
        itemHeight = sectionsObservable.f(ThemeStyle::resolveMenuRowHeight).j(0);
        profileHeight = sectionsObservable.f(ThemeStyle::resolveMenuAccountRowHeight).j(0);
        hasPremium = sectionsObservable.f(ThemeStyle::isMenuSectionIconsEnabled).j(false);
        paddingDp = sectionsObservable.f(ThemeStyle::getEdgeMargin).j(0);
        borderColor = sectionsObservable.f(ThemeStyle::resolveTextColor).j(0);
        hasProfile = menuObservable.f(AppConfig2::isProfileEnabled).j(false);
        parentalPin = menuObservable.f(AppConfig2::getVideoResolutionCellularMax).j(null);
        userEnabled = menuObservable.f(AppConfig2::isSocialNetworkEnabled).j(false);
        loginRequired = sectionsObservable.f(ThemeStyle::isLoginIconEnabled).j(false);
        smallCorners = sectionsObservable.f(ThemeStyle::isRoundCorners).j(false);
        showTitle = sectionsObservable.f(ThemeStyle::isMenuTitleEnabled).j(false);
        premiumVisible = menuObservable.f(AppConfig2::isPremiumEnabled).j(false);
        contentFilter = App.instance.component.getDeviceRepository().getDevice().getPlatform().getName();
        // Sets drawerLayout, which openMenu, closeMenu, hideLoading and isMenuOpen rely on. The
        // activity layout needs a drawer_layout view, because the listener is added to it
        // directly.
        setupDrawerListener(callback);
        menuContainer = findActivityView(R.id.llMainDrawer);
        updateBackground();
        showLoading();
    }

    // Appends a full-width bar dividerHeight pixels tall in dividerColor. Each block of rows ends
    // with one.
    public void addDivider() {
        LinearLayout llContainer = menuContainer;
        View dividerView = new View(activity);
        ViewGroup.LayoutParams lp = createLayoutParams(dividerHeight);
        dividerView.setLayoutParams(lp);
        dividerView.setBackgroundColor(dividerColor);
        llContainer.addView(dividerView);
    }

    // Footer row one item height tall, in the theme text colour at half opacity, using the body
    // typeface and size. Its side padding is twice the edge margin, so 16 gives 32.
    public TextView createVersionText() {
        TextView versionTv = new TextView(activity);
        versionTv.setLayoutParams(createLayoutParams(getItemHeight()));
        versionTv.setTextColor(borderColor);
        versionTv.setAlpha(0.5f);
        TextStyle body = App.instance.component.getTextStyles().getBodyStyle();
        versionTv.setTypeface(body.typeface);
        versionTv.setTextSize(body.size);
        versionTv.setText(String.format(getStringRes(R.string.build_version), 14920));
        versionTv.setGravity(Gravity.CENTER_VERTICAL);
        versionTv.setPadding(paddingDp * 2, 0, paddingDp * 2, 0);
        return versionTv;
    }

    // The row is inflated without a parent, so its layout params are set here by hand to the theme
    // row height.
    public View createMenuItemView(MenuItem item) {
        LayoutInflater itemLI = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View view = itemLI.inflate(getItemLayoutRes(), null);
        ViewGroup.LayoutParams lp = createLayoutParams(getItemHeight());
        view.setLayoutParams(lp);

        bindItemView(view, item);
        return view;
    }

    // Shared by plain rows and section rows: it sets the background, optional icon, title and
    // click handling. The icon view is only touched when the icon name resolves to a non-zero
    // resource, and it is then sized as a square of itemHeight.
    public void bindItemView(@NotNull View view, @NotNull MenuItem item) {
        view.setBackgroundColor(itemBackground);
        int imgResId = getItemIconRes(item);
        if (imgResId != 0) {
            ImageView iconIv = view.findViewById(R.id.itemImageView);
            iconIv.setImageResource(imgResId);
            iconIv.getLayoutParams().width = getIconSize();
            iconIv.getLayoutParams().height = getIconSize();
        }
        updateItemTitle(view, item);
        view.setOnClickListener(new MenuItemClickListener(this, item));
        ViewUtils2.applyRipple(view);
    }

    // A non-empty link wins over a setting: the link is routed and isMenuOpen closes the drawer if
    // it is open. Otherwise a non-empty setting flips the boolean stored under that key (read as
    // false when absent, so the first click makes it true), and the title is redrawn with the new
    // on/off suffix. The click is tracked in every case, even when both are empty.
    public final void onItemClick(View v, MenuItem item) {
        String link = item.getLink();
        String setting = item.getSetting();
        if (!TextUtils.isEmpty(link)) {
            Router.routeString(link);
            isMenuOpen();
        } else if (!TextUtils.isEmpty(setting)) {
            boolean current = FavoriteHelper.getBoolean(setting, false);
            FavoriteHelper.getPreferences().edit().putBoolean(setting, !current).apply();
            updateItemTitle(v, item);
        }
        App.instance.component.getAnalytics().trackMenuClick(item.getTitle());
    }

    // Paints the drawer panel with the theme menu background, if the panel is found.
    public void updateBackground() {
        View view = findActivityView(R.id.mainDrawer);
        int color = backgroundColor;
        if (view != null)
            view.setBackgroundColor(color);
    }

    // Setting rows show their localised title plus an on or off suffix taken from the stored
    // boolean; other rows show only the localised title. The combined string is passed through
    // localize again before it is set.
    public final void updateItemTitle(View v, MenuItem item) {
        TextView titleTv = v.findViewById(R.id.tvTitle);
        String itemTitle = ViewUtils.localize(v.getContext(), item.getTitle());
        String title = itemTitle;
        if (!TextUtils.isEmpty(item.getSetting())) {
            if (FavoriteHelper.getBoolean(item.getSetting(), false))
                title = itemTitle + v.getContext().getString(R.string.menu_setting_on);
            else
                title = itemTitle + v.getContext().getString(R.string.menu_setting_off);
        }
        titleTv.setText(ViewUtils.localize(titleTv.getContext(), title));
        ViewUtils.applyTextStyle(titleTv, titleStyle);
    }

    // Resolves the icon name to a drawable id; bindItemView treats 0 as no icon.
    public int getItemIconRes(final MenuItem item) {
        return ViewUtils.getDrawableResId(activity, item.getIcon());
    }

    // Returns null before setupView stores the activity, and also when the id is not in the
    // activity layout.
    public <T extends View> T findActivityView(@IdRes int viewId) {
        return activity != null ? activity.findViewById(viewId) : null;
    }

    // Locks the drawer closed so it cannot be opened; closeMenu is the call that unlocks it. Both
    // do nothing before drawerLayout is found.
    @Override
    public void hideLoading() {
        if (drawerLayout != null)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void openMenu() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START, true);
        }
    }

    @Override
    public void closeMenu() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    // Passes the selection to the activity, so callback must be a CODESMainActivity. The selection
    // is recorded only when a callback exists.
    @Override
    public void selectItem(Section2 item, int position) {
        if (callback != null) {
            ((CODESMainActivity) callback).onSectionSelected(item, position);
            selectedLink = item.getSection();
        }
    }

    // Closing the drawer is a side effect here. It returns true and starts an animated close when
    // the drawer was open, and returns false otherwise or when there is no drawer.
    @Override
    public boolean isMenuOpen() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                DrawerLayout drawerLayout = this.drawerLayout;
                drawerLayout.closeDrawer(Gravity.START, true);

                return true;
            }

            return false;
        }
        return false;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getProfileHeight() {
        return profileHeight;
    }

    // Same as selectItem with position 0.
    @Override
    public void onItemSelected(@NotNull Section2 item) {
        if (callback != null) {
            ((CODESMainActivity) callback).onSectionSelected(item, 0);
            selectedLink = item.getSection();
        }
    }

    public void setupDrawerListener(MenuOptions callback) {
        this.drawerLayout = (DrawerLayout) findActivityView(R.id.drawer_layout);
        DrawerLayout.DrawerListener toggle = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (callback != null)
                    Objects.requireNonNull((CODESMainActivity) callback);
            }

            @Override
            public void onDrawerClosed(View view) {
                if (callback != null)
                    Objects.requireNonNull((CODESMainActivity) callback);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };

        DrawerLayout drawerLayout = this.drawerLayout;
        drawerLayout.addDrawerListener(toggle);
    }

    // Appends config-defined rows in config order. Items linking to premium are hidden unless
    // premium is enabled. An item with a platform list appears only when the list contains
    // contentFilter, and a null list means every platform. If no settings-type item was seen and
    // parentalPin is non-empty, a settings row linking to parentalcontrols is added. A divider
    // always closes the block.
    public void addMenuItems() {
        boolean settingsAdded = false;
        for (MenuItem menuItem : RemoteConfigManager.getFeedItems()) {
            if ((menuItem.getLink() != null) && menuItem.getLink().contains("premium") && !premiumVisible)
                continue;

            Integer nativeAdId = AdConfig.nativeAdId;

            // This check runs before the platform filter. A settings or parental controls item
            // dropped for its platform therefore still counts as present and stops the fallback
            // row.
            if ((menuItem.getLink() != null) && (menuItem.getLink().contains("parentalcontrols") || menuItem.getLink().contains("settings")))
                settingsAdded = true;
            // Filter by platform
            if (menuItem.getPlatforms() != null && !menuItem.getPlatforms().contains(contentFilter))
                continue;
            menuContainer.addView(createMenuItemView(menuItem));
        }
        // Add settings item if not found
        if (!settingsAdded && !TextUtils.isEmpty(parentalPin))
            menuContainer.addView(createMenuItemView(new MenuItem(null, getStringRes(R.string.settings), Router.buildNavString("parentalcontrols"), null)));

        addDivider();
    }

    // Needs setupView to have stored the activity first.
    @Nullable
    public String getStringRes(int settings) {
        return this.activity.getString(settings);
    }

    // Icons are square and as tall as a row.
    public int getIconSize() {
        return itemHeight;
    }

    // Adds a downloads row only when the display config enables downloads and
    // sectionsObservable.e() is true. When download icons are enabled the row names the
    // section_downloads icon; otherwise it has no icon.
    public void addDownloadsItem() {
        boolean downloadsEnabled = menuObservable.f(AppConfig2::isDownloadsEnabled).j(false);
        boolean showIcons = sectionsObservable.f(ThemeStyle::isDownloadsIconEnabled).j(false);
        if (!downloadsEnabled || !sectionsObservable.e())
            return;
        MenuItem item = new MenuItem(
                showIcons ? "section_downloads" : null,
                getStringRes(R.string.downloads),
                Router.buildNavString("downloads"),
                null);
        menuContainer.addView(createMenuItemView(item));
        addDivider();
    }

}
