/*
 * Hosts the main screen. A Menu from the app component supplies the layout and reports section
 * taps. The content area R.id.content_layout holds one section fragment as its root, with other
 * screens pushed over it on the back stack under their tags. onResume binds the MenuPresenter to
 * Router, opens section 0 once and replays a queued route; onPause unbinds it. Every section
 * change goes through showSection, which records currentSection, shares it through
 * playbackViewModel and pops the back stack before replacing the root. On a TV, keys that no view
 * consumed go to RemoteKeys, and back-stack changes move the player box and radio icon behind the
 * pushed screens.
 */
package com.prinorix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prinorix.app.App;
import com.prinorix.playback.PlaybackActivity;
import com.starmedia.lava.R;

import java.util.List;

import app.cast.CastController;
import app.columns.ColumnGroupFragment;
import app.config.Section2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.IsUserFilter;
import app.core.RemoteConfigManager;
import app.core.events.ui.RowsLayoutUpdateEvent;
import app.deeplink.ListPositionState;
import app.deeplink.Router;
import app.drawer.MainDrawerMenu;
import app.drawer.Menu;
import app.message.popup.MessageQueue;
import app.events.ScrollToRowEvent;
import app.input.keys.DefaultKeyActions;
import app.input.keys.KeyEventRouter;
import app.model.ContentItem;
import app.model.Video;
import app.playlist.AddToPlaylistFragment;
import app.section.BaseActivity;
import app.section.TvSectionFragment;
import app.section.VideoSectionFragment;
import app.subscription.UserSessionHolder;
import app.tvmenu.TvMainMenuFragment;
import app.ui.flow.AppBackgroundMapper;
import app.ui.flow.ContentRouter;
import app.ui.flow.FinishActivityListener;
import app.ui.flow.MenuClickListener;
import app.ui.flow.MenuPresenter;
import app.ui.flow.ProfileOpener;
import app.ui.flow.ProfileViewModel;
import app.ui.flow.RadioIconVisibilityRunnable;
import app.ui.flow.gesture.transition.BackgroundTransition;
import app.ui.helpers.ViewUtils;
import app.video.actions.PermissionHandler;
import app.player.pager2.HostFragment;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * The main screen after the splash. Its layout and side menu come from the Menu the service
 * locator hands out (the TV side menu on a TV, the drawer elsewhere); the menu reports section
 * taps back through Menu.MenuOptions. Sections are shown in the content area
 * (R.id.content_layout) as the section's root screen; the other screens the router opens
 * (MenuPresenter, bound as the routing listener while this activity is resumed) are pushed over
 * it on the back stack, named by their tag. On the first resume it opens section 0 of the
 * configuration through the router, then replays a route that waited for it. While resumed it
 * shows the server's messages (MessageQueue). A login or logout (App.notifyLoginChanged's
 * "update-login-btn") builds the menu's rows again, so its login row and logout item follow.
 */
public class CODESMainActivity extends BaseActivity implements Menu.MenuOptions, PermissionHandler.Host {

    /**
     * Bundle key for currentSection, written in onSaveInstanceState and read back in onCreate
     * after a recreation.
     */
    public static final String STATE_SECTION = "current_section";

    /**
     * Set in onCreate before setContentView, because its layout id decides the content view. Every
     * later menu call assumes onCreate has run.
     */
    public Menu menu;
    /**
     * Its activity field points here only between onResume and onPause, where resetActivity clears
     * it.
     */
    public MenuPresenter mainNavigator;
    /** The section shown as the root screen, or null before the first one opens. */
    public Section2 currentSection;
    /** Screen config the header layout size is computed from. */
    public h.a.t<ThemeStyle> contentMode = RemoteConfigManager.observeScreenConfig();
    public boolean isTabletLayout;
    public View videoHeaderView;
    public View videoHeaderDivider;
    /** Shares the current section with the fragments of this activity. */
    public ProfileViewModel playbackViewModel;
    /**
     * This is an inner class instance, so it reaches this activity's menu and openSection.
     */
    public final ContentManager contentManager = new ContentManager();
    /** Set once the first section has been opened, so a later resume does not open it again. */
    public boolean sectionOpened;
    /** The background easter egg of the content area ("easteregg" link, TimerToggleConsumer). */
    public BackgroundTransition backgroundTransition;
    /** Builds the menu's rows again when the login changes. */
    public final BroadcastReceiver loginChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoading();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = App.instance.component.getDownloadQueue();
        // setContentView must come before every findViewById below, or those lookups would return
        // null.
        setContentView(menu.getLayoutId());
        isTabletLayout = App.instance.component.deviceTypeProvider().isTablet();
        mainNavigator = new MenuPresenter();
        playbackViewModel = new e.r.c0(this).a(ProfileViewModel.class);
        videoHeaderView = findViewById(R.id.layout_video_header);
        videoHeaderDivider = findViewById(R.id.view_header_shadow);

        String background = (String) contentMode.f(new AppBackgroundMapper(this)).j(null);
        View content = findViewById(R.id.content_layout);
        // The background is applied only when both a background value and the content area exist.
        if (background != null && content != null) {
            ViewUtils.applyBackground(this, content, background);
        }
        if (content != null) {
            // Stays null when the layout has no content area; onDestroy checks for that.
            backgroundTransition = new BackgroundTransition(content);
        }
        View radioIcon = findViewById(R.id.global_radio_icon);
        if (radioIcon != null) {
            radioIcon.setOnClickListener(new MenuClickListener(this));
        }
        if (App.instance.component.getDeviceConfig().isTv()) {
            // The listener is added on a TV only. It reruns layScreensOverPlayer on every push and
            // pop, so the z order follows the back-stack depth.
            getSupportFragmentManager().addOnBackStackChangedListener(this::layScreensOverPlayer);
        }

        // The view is set up before showMenu is called.
        menu.setupView(this, this);
        menu.showMenu();
        LocalBroadcastManager.getInstance(this).registerReceiver(loginChangedReceiver, new IntentFilter("update-login-btn"));
        // A section restored with the fragments after a recreation counts as opened.
        sectionOpened = savedInstanceState != null;
        if (savedInstanceState != null) {
            // This can still be null when the activity was saved before any section opened.
            currentSection = (Section2) savedInstanceState.getSerializable(STATE_SECTION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainNavigator.activity = this;
        // mainNavigator gets this activity before it becomes the routing listener, so a route
        // handled at once has an activity to work on.
        Router.setRoutingListener(mainNavigator);
        // sectionOpened keeps every later resume from reopening section 0 over the screen the user
        // was on.
        if (!sectionOpened) {
            sectionOpened = true;
            openFirstSection();
            // The section is the root screen before a linked screen goes over it, so it keeps its
            // left badges rather than a back button.
            getSupportFragmentManager().executePendingTransactions();
        }
        // A route queued while another screen was in front (ActivityRouter queues it and closes
        // that screen) is handled now.
        Router.popRoute();
        // The host is cleared again in onPause, so messages are shown only while this activity is
        // resumed.
        MessageQueue.setHost(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_SECTION, currentSection);
    }

    @Override
    public void onPause() {
        super.onPause();
        mainNavigator.resetActivity();
        MessageQueue.setHost(null);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginChangedReceiver);
        if (backgroundTransition != null) {
            // Pending ticks are removed from the transition's handler, and running is cleared, so
            // nothing is scheduled on the content view after destroy.
            backgroundTransition.handler.removeCallbacks(backgroundTransition.tick);
            backgroundTransition.running = false;
        }
        super.onDestroy();
    }

    /**
     * Opens section 0 the way a "nav://section/0" link does. With no sections the router cannot
     * index one, so the presenter is asked directly; it restarts from the splash screen.
     */
    public void openFirstSection() {
        // With an empty section list there is no index 0 for Router.routeSection, hence the direct
        // presenter call.
        if (RemoteConfigManager.getSections().isEmpty()) {
            mainNavigator.openIndexedOnly(0);
        } else {
            Router.routeSection(0);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first.
        if (menu != null && menu.isMenuOpen()) {
            return;
        }
        // Any pushed screen is popped first. Only at the root section does Back ask before
        // finishing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            UiHelper.showExitConfirm(this, new FinishActivityListener(this));
        }
    }

    /*
     * Sections
     */

    /**
     * Shows the section as the new root screen: the screens pushed over the old one are dropped.
     * The row it starts at, or a "columns" section's column, is the one the route left in ListPositionState.
     */
    public void openSection(Section2 section) {
        if (openOwnProfile(section)) {
            return;
        }
        ListPositionState position = ListPositionState.getInstance();
        // The saved row or column is used only for a columns section whose name matches the one in
        // ListPositionState, ignoring case. For example, a columns section "Movies" with a stored
        // name "movies" and rowIndex 3 opens group 3. A rowIndex of -1 becomes 0 through Math.max.
        // Every other section starts at 0.
        showSection(section, isColumns(section) && section.getSection() != null && section.getSection().equalsIgnoreCase(position.getCurrentSectionName())
                ? Math.max(0, position.getRowIndex()) : 0);
    }

    /**
     * Opens the section on the given page: the group of a "columns" section, or else the row the
     * section's row list starts at.
     */
    public void navigateToSection(Section2 section, Integer index) {
        if (section == null || openOwnProfile(section)) {
            return;
        }
        int position = index != null ? index : 0;
        // For a non-columns section, the index and the name are written to ListPositionState. For
        // a columns section, the index reaches the screen only as group_index in its arguments.
        if (!isColumns(section)) {
            ListPositionState.getInstance().setRowIndex(position);
            ListPositionState.getInstance().setCurrentSectionName(section.getSection());
        }
        showSection(section, position);
    }

    /**
     * Makes the section the current one (shared with the section screens through
     * playbackViewModel) and puts its screen into the content area, tagged with the section's
     * fragment tag.
     */
    public void showSection(Section2 section, int groupIndex) {
        if (section == null) {
            return;
        }
        Timber.d("openSection %s", section.getSection());
        currentSection = section;
        playbackViewModel.setSection(section);
        // The pop is immediate, so the replace below lands on the root rather than under a stale
        // pushed screen.
        popToSection();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, createSectionFragment(section, groupIndex), section.getFragmentTag());
        if (App.instance.component.getDeviceConfig().isTv()) {
            // At once, so that the new rows are there to take the focus when the side menu
            // closes.
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    public static boolean isColumns(Section2 section) {
        // Written with the constant first, so a null items style gives false.
        return "columns".equals(section.getItemsStyle());
    }

    /**
     * The section screen: on a TV the TV rows, which follow the section shared through
     * playbackViewModel; on a phone or tablet the column groups for a "columns" section, the
     * rows (under the space of the section's header video) for any other. These take the section
     * from their arguments; the rows screen also follows the shared section.
     */
    public Fragment createSectionFragment(Section2 section, int index) {
        Bundle args = new Bundle();
        // Each screen gets the section under "section"; only ColumnsScreen also gets the index.
        args.putSerializable("section", section);
        Fragment fragment;
        if (App.instance.component.getDeviceConfig().isTv()) {
            fragment = new TvSectionFragment();
        } else if (isColumns(section)) {
            fragment = new ColumnsScreen();
            args.putInt("group_index", index);
        } else {
            fragment = new VideoSectionFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "user" section, wherever it is opened (a link, the menu, a tap on it again), is the
     * signed-in user's own profile, opened when there is one. True when the section was that one.
     */
    public boolean openOwnProfile(Section2 section) {
        // Sections that the filter does not match return false, and the caller goes on to show
        // them normally.
        if (section == null || !IsUserFilter.INSTANCE.test(section)) {
            return false;
        }
        Object user = UserSessionHolder.INSTANCE.getUserOptional().a;
        // When the value read is null, nothing opens, but true is still returned, so the caller
        // shows no section screen either.
        if (user != null) {
            new ProfileOpener(this).accept(user);
        }
        return true;
    }

    /** A section tapped in the menu; the "user" section opens the own profile, as its link does. */
    public void onSectionSelected(Section2 section, int position) {
        if (openOwnProfile(section)) {
            return;
        }
        // A menu tap always starts the section at index 0, ignoring any saved position.
        showSection(section, 0);
    }

    /**
     * The section already shown was tapped again: back to its root screen, scrolled to the top.
     * The "user" section opens the own profile on every tap.
     */
    public void onSectionReselected(Section2 section, int position) {
        if (openOwnProfile(section)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // This pop is asynchronous, unlike popToSection, and runs only when something is
            // pushed.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        scrollToTop();
    }

    /** Asks the current section screen to scroll back to its first row. */
    public void scrollToTop() {
        if (currentSection != null) {
            // The event carries row 0 and the section's name. Nothing is posted before the first
            // section has opened.
            EventBus.getDefault().post(new ScrollToRowEvent(0, currentSection.getSection()));
        }
    }

    /** Lists the sections of the menu; the chosen one is opened. */
    public void showJumpDialog() {
        // The list is captured once, so the tapped index maps to the same section that was listed.
        final List<Section2> sections = RemoteConfigManager.getSections();
        if (sections.isEmpty() || isFinishing()) {
            return;
        }
        CharSequence[] titles = new CharSequence[sections.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ViewUtils.resolveString(this, sections.get(i).getTitle());
        }
        new AlertDialog.Builder(this)
                .setItems(titles, (dialog, which) -> contentManager.showSection(sections.get(which)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public ContentManager getContentManager() {
        return contentManager;
    }

    /*
     * Screens over the section
     */

    public int getBackStackDepth() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Puts the fragment into the content area under the tag. On the back stack the entry is named
     * by the tag, so popSectionFragment finds it again.
     */
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // The request is ignored while the activity is finishing, and for a null fragment.
        if (fragment == null || isFinishing()) {
            return;
        }
        // A screen is opened over the section, so an open drawer goes away.
        menu.isMenuOpen();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment, tag);
        if (addToBackStack) {
            // The entry is named by the tag, which is what popSectionFragment searches for.
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Opens a screen over the current one; back returns to it. */
    public void openAsChildFragment(Fragment fragment, String tag) {
        showFragment(fragment, tag, true);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        showFragment(fragment, tag, addToBackStack);
    }

    /**
     * Opens a content screen; with clearStack the screens pushed over the section go first.
     */
    public void showContentFragment(Fragment fragment, String tag, boolean clearStack, boolean addToBackStack) {
        if (clearStack) {
            // clearStack drops the pushed screens before the new one opens.
            popToSection();
        }
        showFragment(fragment, tag, addToBackStack);
    }

    /** Opens a screen straight over the section, dropping the screens pushed before it. */
    public void showRootFragment(Fragment fragment, boolean addToBackStack, String tag) {
        popToSection();
        showFragment(fragment, tag, addToBackStack);
    }

    public void replaceRootFragment(Fragment fragment, boolean addToBackStack, String tag) {
        showRootFragment(fragment, addToBackStack, tag);
    }

    public void popToSection() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // An immediate pop after the state is saved would throw, so the pop is skipped then. A
        // null name with INCLUSIVE pops every entry.
        if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Closes the screen shown under the tag, with everything pushed over it. Nothing happens when
     * no such screen is shown.
     */
    public void popSectionFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The method returns early for a null tag, a saved state, or a tag with no fragment.
        if (tag == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) == null) {
            return;
        }
        // The loop scans from the bottom of the stack. For example, with entries [A,
        // TVMenuFragment, Login] and the tag TVMenuFragment, the match at index 1 pops both
        // TVMenuFragment and Login, leaving A.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        // The fragment exists but no back-stack entry has its name, for example one shown without
        // addToBackStack, so it is removed directly.
        removeFragment(tag);
    }

    /** Takes the fragment shown under the tag away, without touching the back stack. */
    public void removeFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // The inline player's container is also hidden, so no empty box stays on screen.
        if (PlaybackActivity.PLAYBACK_TAG.equals(tag)) {
            View container = findViewById(R.id.playbackContainer);
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }

    public boolean isFragmentShown(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment counts as shown only when it is added, not being removed and not hidden.
        return fragment != null && fragment.isAdded() && !fragment.isRemoving() && !fragment.isHidden();
    }

    /*
     * Playback
     */

    /** Whether the inline player is shown in this activity. */
    public boolean isPlayerShown() {
        return isFragmentShown(PlaybackActivity.PLAYBACK_TAG);
    }

    /** Chooses between the inline and the full player for the video (ContentRouter). */
    public void openVideo(Video video) {
        // The choice between the inline and the full player is left to ContentRouter, given the
        // presenter and this activity.
        new ContentRouter(mainNavigator, video).accept(this);
    }

    /** Plays the video in the full player screen. */
    public void playVideo(Video video) {
        // An active cast session takes the video first, and then no local player starts.
        if (castVideo(video)) {
            return;
        }
        Intent intent = new Intent(this, PlaybackActivity.class);
        intent.putExtras(app.playback.SimplePlaybackFragment.createVideoArguments(video, 4, null));
        startActivity(intent);
    }

    /**
     * Plays the video in the inline player (R.id.playbackContainer) of this activity, the playback
     * fragment PlaybackActivity hosts in full screen, here in its inline mode 0 as the header
     * players open it.
     */
    public void playVideoInline(Video video) {
        if (castVideo(video)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The player shown goes first: its release ends the video it played, not the one loaded next.
        Fragment shown = fragmentManager.findFragmentByTag(PlaybackActivity.PLAYBACK_TAG);
        if (shown != null) {
            // This removal commits now, so the old fragment is released before the new one is
            // created.
            fragmentManager.beginTransaction().remove(shown).commitNowAllowingStateLoss();
        }
        // The player is created by its class name through the fragment factory, the same fragment
        // PlaybackActivity hosts.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), PlaybackActivity.PLAYBACK_FRAGMENT);
        fragment.setArguments(app.playback.SimplePlaybackFragment.createVideoArguments(video, 0, null));
        View container = findViewById(R.id.playbackContainer);
        if (container != null) {
            // The container is made visible before the commit, undoing what removeFragment hides.
            container.setVisibility(View.VISIBLE);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.playbackContainer, fragment, PlaybackActivity.PLAYBACK_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * While a cast device is connected the video plays there, and its remote screen (RemoteFragment)
     * opens here instead of a player; false when none is connected.
     */
    public boolean castVideo(Video video) {
        CastController cast = App.instance.component.castController();
        if (!cast.isActive()) {
            return false;
        }
        // The cast panel is pushed with a back-stack entry, so Back returns to the screen it
        // covered.
        openAsChildFragment(cast.createPanel(video, false), "RemoteFragment");
        return true;
    }

    /** Shows or hides the global radio icon. */
    public void setGlobalRadioVisible(boolean visible) {
        runOnUiThread(new RadioIconVisibilityRunnable(this, visible));
    }

    /**
     * Opens the sheet that adds the item to one of the user's playlists over the current screen (its backdrop blurs
     * that screen), which is there again when the sheet closes itself or Back closes it.
     */
    public void openAddToPlaylist(ContentItem item) {
        Fragment fragment = new AddToPlaylistFragment();
        Bundle args = new Bundle();
        args.putSerializable("param_object", item);
        fragment.setArguments(args);
        // This uses add rather than replace, so the screen underneath stays in place. The named
        // back-stack entry lets Back remove the sheet.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment, "AddToPlaylistFragment")
                .addToBackStack("AddToPlaylistFragment").commitAllowingStateLoss();
    }

    public void addToPlaylist(Video video) {
        openAddToPlaylist(video);
    }

    /** The user asked for the upgrade but already has premium. */
    public void onAlreadyPremium() {
        UiHelper.showMessageDialog(this, R.string.already_premium);
    }

    /*
     * SectionHost: the screens shown in this activity report their state through these.
     */

    /** A screen pushed over the section is showing: the drawer stays closed. */
    @Override
    public void showContent() {
        menu.hideLoading();
    }

    /** The pushed screen went away: the drawer can be opened again. */
    @Override
    public void showEmpty() {
        menu.closeMenu();
    }

    /** The login or premium state changed: the menu rows are built again. */
    @Override
    public void showLoading() {
        menu.showLoading();
    }

    /**
     * The navigation changed (a screen shows its back button, or the login state changed): the
     * drawer is locked while screens are pushed over the section and free at the section itself.
     */
    @Override
    public void showError() {
        // The menu action depends only on whether any screen is pushed over the section.
        if (getBackStackDepth() > 0) {
            menu.hideLoading();
        } else {
            menu.closeMenu();
        }
    }

    /**
     * The side menu as the section screens see it: opening a section through it marks the
     * section in the menu.
     */
    public final class ContentManager {

        /** Opens the section the way a tap on its menu row does (a repeated tap reselects it). */
        public void openSection(Section2 section) {
            // The tap is routed through the menu rather than this activity, so the menu decides
            // between selecting and reselecting.
            menu.onItemSelected(section);
        }

        /** Opens the section as a new one and marks it in the menu. */
        public void showSection(Section2 section) {
            CODESMainActivity.this.openSection(section);
            // Only a drawer menu is marked. Its rows are built again so the selected link shows;
            // any other menu is left as it was.
            if (menu instanceof MainDrawerMenu) {
                ((MainDrawerMenu) menu).selectedLink = section.getSection();
                menu.showLoading();
            }
        }

        /** Closes the drawer when it is open. */
        public void close() {
            menu.isMenuOpen();
        }
    }

    /**
     * Asks for the recording permissions on behalf of this activity and runs the recording once
     * they are granted (ActivityPlayerResetConsumer, RecordingPermissionConsumer).
     */
    public final PermissionHandler permissionHandler = new PermissionHandler(this);
    /** The section header that hosts the linear player, while the shown section has one. */
    public HostFragment headerVideoFragment;
    /** The linear player of the section header, while one is shown (LinearVideoStateObserver). */
    public HostFragment linearPlayer;
    /** The player state whose last item the header plays again (SectionVideoHeaderObserver). */
    public app.core.PlaybackController headerVideoLauncher;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded after the base class has handled them, so the handler sees every
        // request code.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
     * TV: the TV menu and the remote's keys
     */

    public static final String TV_MENU_TAG = "TVMenuFragment";

    /** The remote's keys that no view of the screen took, on a TV. */
    public final KeyEventRouter keyRouter = new KeyEventRouter(new RemoteKeys(this));

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The && binds before ||, so keyRouter sees a key only when no view consumed it and the
        // device is a TV. The currently focused view is passed along, and it can be null.
        return super.dispatchKeyEvent(event)
                || App.instance.component.getDeviceConfig().isTv() && keyRouter.onKey(getWindow().getDecorView().findFocus(), event.getKeyCode(), event);
    }

    /**
     * Shows the TV menu over the screen, or closes it when it is shown. The menu is a back-stack
     * entry in the content area, as AbstractFormFragment expects, so a screen opened from it (the
     * login form) takes its place and back leaves that screen.
     */
    public void toggleTvMenu() {
        if (getSupportFragmentManager().findFragmentByTag(TV_MENU_TAG) != null) {
            // An open TV menu closes together with anything pushed over it, such as the login
            // form.
            popSectionFragment(TV_MENU_TAG);
        } else if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, new TvMainMenuFragment(), TV_MENU_TAG)
                    .addToBackStack(TV_MENU_TAG)
                    .commit();
            // Pending transactions run at once, so the menu is on screen and a second toggle finds
            // it by tag.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * The screens pushed over the section (the TV menu, the login form it opens) lie over the
     * inline player's box and the radio icon, which lie over the section's rows; the player
     * under them takes no focus from them when its video moves on.
     */
    public void layScreensOverPlayer() {
        // The depth decides everything here: -1 puts the player box and radio icon behind the
        // pushed screens, and 0 restores them at the root.
        float z = getBackStackDepth() > 0 ? -1 : 0;
        ViewGroup playerBox = (ViewGroup) findViewById(R.id.playbackContainer).getParent();
        playerBox.setTranslationZ(z);
        // While pushed screens are over the player box, its descendants cannot take focus, so the
        // player cannot pull focus out from under them.
        playerBox.setDescendantFocusability(z < 0 ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
        findViewById(R.id.global_radio_icon).setTranslationZ(z);
    }

    /**
     * Moves the focus from the focused view to the next one in the direction, as the D-pad does;
     * with nothing focused yet the section's rows take it. False when there is nowhere to go.
     */
    public boolean moveFocus(View focused, int direction) {
        if (focused == null) {
            // With nothing focused, the rows are asked to lay out again. This counts as handled,
            // so the left key does not open the menu in that case.
            EventBus.getDefault().post(new RowsLayoutUpdateEvent());
            return true;
        }
        View next = focused.focusSearch(direction);
        // The result is false when no view lies in that direction or the found view refuses focus.
        return next != null && next.requestFocus(direction);
    }

    /**
     * The remote's keys on the main screen: the arrows move the focus between the side menu and
     * the rows (left of the rows opens the side menu), the menu key shows the TV menu.
     */
    public static final class RemoteKeys extends DefaultKeyActions {
        public final CODESMainActivity activity;

        public RemoteKeys(CODESMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onUp(View v) {
            return activity.moveFocus(v, View.FOCUS_UP);
        }

        @Override
        public boolean onDown(View v) {
            return activity.moveFocus(v, View.FOCUS_DOWN);
        }

        @Override
        public boolean onRight(View v) {
            return activity.moveFocus(v, View.FOCUS_RIGHT);
        }

        @Override
        public boolean onLeft(View v) {
            // Left opens the side menu only when focus cannot move further left. The key is always
            // consumed.
            if (!activity.moveFocus(v, View.FOCUS_LEFT)) {
                activity.menu.openMenu();
            }
            return true;
        }

        @Override
        public boolean onMenu(View v) {
            // The menu key toggles the TV menu and is always consumed.
            activity.toggleTvMenu();
            return true;
        }
    }

    /** A "columns" section as a screen of its own: its column groups in a pager, from the start. */
    public static class ColumnsScreen extends ColumnGroupFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This screen uses its own layout, fragment_column_section, instead of the parent's.
            return inflater.inflate(R.layout.fragment_column_section, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            showDefaultSection();
        }
    }
}
