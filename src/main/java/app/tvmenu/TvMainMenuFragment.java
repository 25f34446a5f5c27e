/*
 * Shows the TV main menu as one horizontal row of entries, built from the remote feed items with a
 * login or logout entry placed first. onViewCreated builds the list, styles the hint and version
 * texts, applies the configured background, and hands key events on the list to a KeyEventRouter
 * built with this fragment. Left and right move the adapter's selectedIndex and center routes the
 * selected entry's link. Up and down close the menu. Menu and back either close it or ask to exit
 * the app.
 */
package app.tvmenu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.section.BaseFragment;
import app.config.MenuItem;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.events.ui.RowsLayoutUpdateEvent;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.input.keys.KeyActions;
import app.input.keys.KeyEventRouter;
import app.subscription.UserSessionHolder;
import app.ui.helpers.ViewUtils;

import h.a.t;

import java.util.List;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class TvMainMenuFragment extends BaseFragment implements KeyActions {
    public RecyclerView menuView;
    public TvMenuAdapter menuAdapter;
    /**
     * Filled in onViewCreated from the screen config through isTvSideMenuEnabled, with
     * Boolean.FALSE passed to j.
     */
    public boolean flagEnabled;

    public t<ThemeStyle> colorSettings;
    /**
     * Starts at a fixed value in the constructor and is replaced in onViewCreated before it is
     * applied as the view's background.
     */
    public int overlayColor;
    /**
     * Built once per fragment with this fragment as its target, and attached to the menu list in
     * onViewCreated.
     */
    public final KeyEventRouter keyListener;

    public TvMainMenuFragment() {
        overlayColor = 0x88000000;

        colorSettings = RemoteConfigManager.observeScreenConfig();
        keyListener = new KeyEventRouter(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tv_main_menu, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // menuView is still null if onViewCreated never ran; detaching the adapter lets the list
        // recycle its bound rows before the view goes.
        if (menuView != null) {
            menuView.setAdapter(null);
        }
        super.onDestroyView();
        // The rows of the section shown take the focus the menu had, once a section picked in it
        // is there.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new RowsLayoutUpdateEvent()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the focused view gets key events, so the list takes focus back each time the menu
        // is shown again, letting keyListener receive the D-pad keys.
        if (!hidden) {
            if (menuView != null) {
                menuView.requestFocus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView backAgainView = view.findViewById(R.id.backAgain);

        String channel = App.instance.component.getSettings().getDevice().getPlatform().getName();
        // The platform name is matched exactly here, so only a lower-case tcl gets the
        // press-return hint; every other name, or a null one, gets the press-menu hint.
        if (channel != null && "tcl".equals(channel)) {
            backAgainView.setText(R.string.press_return_to_exit);
        }
        else {
            backAgainView.setText(R.string.press_menu_exit);
        }

        TextView versionView = requireView().findViewById(R.id.versionView);
        versionView.setTypeface(App.instance.component.getTextStyles().getHintStyle().typeface);
        versionView.setTextSize(App.instance.component.getTextStyles().getHintStyle().textSize);
        versionView.setText(
                String.format(getString(R.string.build_version), 14920)
        );

        ViewUtils.applyTextStyle(backAgainView, App.instance.component.getTextStyles().getHintStyle());

        menuView = view.findViewById(R.id.menu_recycler_view);
        // A fixed size lets the list skip relaying out itself when rows change.
        menuView.setHasFixedSize(true);

        // Horizontal and not reversed, so index 0 is the leftmost entry, which onLeft and onRight
        // step through.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        menuView.setLayoutManager(layoutManager);

        List<MenuItem> rawItems = RemoteConfigManager.getFeedItems();
        // The auth entry goes in at index 0, so it is the leftmost row and the one first selected,
        // since selectedIndex starts at 0.
        if (UserSessionHolder.isLoggedIn()) {
            rawItems.add(
                    0, new MenuItem("feature_logout_tvos", getString(R.string.logout),
                    Router.buildNavString("logout"), null)
            );
        }
        else {
            rawItems.add(
                    0, new MenuItem("feature_authenticate_tvos", getString(R.string.login_register),
                    Router.buildNavString("loginregister"), null)
            );
        }

        // The adapter may drop a parental controls entry from this same list.
        menuAdapter = new TvMenuAdapter(rawItems);
        menuView.setAdapter(menuAdapter);

        // The list needs focus at once for keyListener to get keys.
        menuView.setFocusable(true);
        menuView.requestFocus();

        // Replaces the constructor's overlay color with the one resolved from the screen config,
        // passing a parsed color string to j.
        overlayColor = colorSettings.f(ThemeStyle::resolveMenuBackgroundColor).j(
                ViewUtils.parseColor("#00000088"));
        flagEnabled = RemoteConfigManager.observeScreenConfig()
                .f(ThemeStyle::isTvSideMenuEnabled).j(Boolean.FALSE);

        view.setBackgroundColor(overlayColor);

        // Attached after the adapter is set, since onLeft, onRight and onCenter all read
        // menuAdapter.
        menuView.setOnKeyListener(keyListener);
    }

    /**
     * The menu is a back-stack entry of its own (CODESMainActivity.toggleTvMenu): closing it pops
     * that entry, so the next menu key shows it again and back is not spent on it.
     */
    @Override
    public void close() {
        ((CODESMainActivity) requireActivity()).popSectionFragment(getTag());
    }

    /**
     * Up and down both close the menu rather than move within it, as the entries lie in one
     * horizontal row.
     */
    @Override
    public boolean onUp(View view) {
        close();
        return true;
    }

    @Override
    public boolean onRight(View view) {
        // With 5 entries and index 3, the index becomes 4 and rows 4 and 3 are rebound so their
        // colors swap; at index 4 nothing changes.
        if (menuAdapter.selectedIndex < menuAdapter.getItemCount() - 1) {
            menuAdapter.selectedIndex++;
            menuAdapter.notifyItemChanged(menuAdapter.selectedIndex);          // select new
            menuAdapter.notifyItemChanged(menuAdapter.selectedIndex - 1);   // unselect prev
        }
        // The scroll runs even when the index did not move, keeping the selected row on screen.
        menuView.scrollToPosition(menuAdapter.selectedIndex);
        return true;
    }

    @Override
    public boolean onDown(View view) {
        close();
        return true;
    }

    @Override
    public boolean onLeft(View view) {
        // Mirrors onRight: at index 0 nothing moves, otherwise rows selectedIndex and
        // selectedIndex + 1 are rebound.
        if (menuAdapter.selectedIndex > 0) {
            menuAdapter.selectedIndex--;
            menuAdapter.notifyItemChanged(menuAdapter.selectedIndex);          // select new
            menuAdapter.notifyItemChanged(menuAdapter.selectedIndex + 1);   // unselect prev
        }
        menuView.scrollToPosition(menuAdapter.selectedIndex);
        return true;
    }

    @Override
    public boolean onMenu(View view) {
        String channel = App.instance.component.getSettings().getDevice().getPlatform().getName();
        // On a platform named amazon, in any letter case, the menu key closes the menu; elsewhere
        // it opens the exit confirmation, whose button routes closeapp.
        if (channel != null && channel.equalsIgnoreCase("amazon")) {
            close();
        }
        else {
            UiHelper.showExitConfirm(getActivity(), CloseAppDialogListener.instance);
        }
        return true;
    }

    @Override
    public boolean onBack(View view) {
        // Back always asks to exit instead of closing the menu.
        UiHelper.showExitConfirm(getActivity(), CloseAppDialogListener.instance);
        return true;
    }

    @Override
    public boolean onPlayPause(View view) {
        // Returning false reports this key as not handled by the menu; audio track, captions and
        // center long press do the same.
        return false;
    }

    @Override
    public boolean onAudioTrack(View view) {
        return false;
    }

    @Override
    public boolean onCaptions(View view) {
        return false;
    }

    @Override
    public boolean onCenter(View view) {
        Timber.d("openItem: %s", new Object[]{menuAdapter.selectedItem()});
        // A link containing menuclose first closes the menu and is then still routed like any
        // other, so every selection reaches Router.routeString.
        if (menuAdapter.selectedItem().getLink().contains("menuclose")) {
            close();
        }
        Router.routeString(menuAdapter.selectedItem().getLink());

        return true;
    }

    @Override
    public boolean onCenterLongPress(View view) {
        return false;
    }
}
