/*
 * Common parent for the app's fragments. The config values are captured when the instance is
 * built, because field initialisers run before onCreate. The text color and spacing are derived in
 * onCreate, and onViewCreated forwards to the overridable onViewBound hook with the fragment's
 * tag. Loading-state calls reach the host activity only when it implements SectionHost. The two
 * close methods choose between popping the back stack and removing the fragment directly.
 */
package app.section;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinorix.app.App;

import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.FontManager;
import timber.log.Timber;

/**
 * Base of the app's fragments: gives each one the theme and the display settings of the loaded
 * config, the shared font styles, the theme text color and edge spacing, and the calls that show
 * or hide the host's loading state and close the fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The theme of the loaded config, read when the fragment is made; empty before a config is
     * loaded, so every value read through it falls back to its default. The subclasses read it
     * under several names; all of them hold the same value.
     */
    public h.a.t<ThemeStyle> theme = RemoteConfigManager.observeScreenConfig();
    /**
     * Every alias refers to the one value read above. Assigning a new value to one alias does not
     * change the others.
     */
    public h.a.t<ThemeStyle> themeSource = theme;
    public h.a.t<ThemeStyle> themeStyle = theme;
    public h.a.t<ThemeStyle> themeMaybe = theme;
    public h.a.t<ThemeStyle> themeObservable = theme;
    public h.a.t<ThemeStyle> themeConfig = theme;
    public h.a.t<ThemeStyle> themeHolder = theme;
    public h.a.t<ThemeStyle> themeStyleSource = theme;
    public h.a.t<ThemeStyle> styleMaybe = theme;
    public h.a.t<ThemeStyle> configManager = theme;

    /**
     * The display settings (the config's constants), read the same way and also under several
     * names.
     */
    public h.a.t<AppConfig2> appConfig = RemoteConfigManager.observeDisplayConfig();
    public h.a.t<AppConfig2> configSource = appConfig;
    public h.a.t<AppConfig2> config = appConfig;
    public h.a.t<AppConfig2> ConfigSource = appConfig;

    /**
     * Taken from the application component when the fragment is constructed, so App.instance must
     * already be set before any fragment is created.
     */
    public FontManager fontManager = App.instance.component.getFontManager();

    // Theme text color and edge margin, read in onCreate; 0 without a theme.
    public int textColor;
    public int spacing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are computed once, here. onCreateView runs after onCreate, so subclasses can
        // use them while they build their views. A theme that arrives after this point is not
        // picked up.
        textColor = theme.f(ThemeStyle::resolveTextColor).j(0);
        spacing = theme.f(ThemeStyle::getEdgeMargin).j(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that override onViewCreated must call super, or the onViewBound hook never
        // runs.
        onViewBound(view, getTag());
    }

    /**
     * Called once the fragment's view exists, with the tag the fragment was added under (null
     * when it has none). Subclasses that bind their own screen override it.
     */
    public void onViewBound(View view, String screenName) {
        Timber.d("view bound: %s (%s)", screenName, getClass().getSimpleName());
    }

    /**
     * The host activity, when it is a SectionHost; empty otherwise.
     */
    public h.a.t<SectionHost> activityObservable() {
        // getActivity is called twice here. A detached fragment has no activity, and that case
        // also fails the instanceof test.
        return h.a.t.h((getActivity() instanceof SectionHost) ? (SectionHost) getActivity() : null);
    }

    /**
     * Shows the host's loading state. Nothing happens when the host is not a SectionHost.
     */
    public void showLoading() {
        Object host = activityObservable().a;
        // This guard makes a fragment that is detached, or hosted by some other activity, skip the
        // call.
        if (host != null) {
            ((SectionHost) host).showLoading();
        }
    }

    /**
     * Ends the host's loading state by showing its content.
     */
    public void hideLoading() {
        Object host = activityObservable().a;
        if (host != null) {
            ((SectionHost) host).showContent();
        }
    }

    /**
     * Alias of showLoading, with identical behaviour.
     */
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Closes this fragment: a screen pushed on the back stack under its tag leaves with its entry,
     * showing the one under it; any other is removed from the manager that holds it. Nothing
     * happens when it is not added.
     */
    public void close() {
        // A fragment that is not added has no parent manager to work with, so nothing is done.
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            // The back stack is popped only when the top entry carries this fragment's tag, for
            // example a fragment added with tag "details" and addToBackStack("details").
            // popBackStack may not run after the state is saved, so that case falls through to the
            // removal branch.
            if (count > 0 && !fragmentManager.isStateSaved() && getTag() != null
                    && getTag().equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
                fragmentManager.popBackStack();
            } else if (!fragmentManager.isDestroyed()) {
                // This removal is not recorded on the back stack. commitAllowingStateLoss avoids
                // the exception that a plain commit throws after the state is saved, but the
                // change can be lost if the activity is restored.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Leaves a screen that was pushed on the back stack, returning to the one below it; a screen
     * that is not on the back stack is removed.
     */
    public void closeScreen() {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            // A destroyed manager cannot run transactions, so both branches are skipped.
            if (fragmentManager.isDestroyed()) {
                return;
            }
            // Unlike close, this pops whatever entry is on top without checking the tag or the
            // saved state. With an empty back stack, close removes the fragment instead.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                close();
            }
        }
    }
}
