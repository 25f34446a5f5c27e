package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import app.config.UiHelper;
import app.model.ContentItem;
import app.model.ShowItem;
import app.subscription.SubscriptionPolicy;
import app.show.detail.RoundedPosterFragment;
import app.show.detail.ShowInfoFragment;
import app.show.detail.ShowSubtitleFragment;

import h.a.j0.d_2;

import timber.log.Timber;

public final class OpenAssetAction implements d_2 {
    public final ContentItem asset;

    public OpenAssetAction(ContentItem asset) {
        this.asset = asset;
    }

    @Override
    public final void accept(Object o) {
        ContentItem asset = this.asset;
        CODESMainActivity activity = (CODESMainActivity) o;
        Timber.d("openAssetFragment %s", asset);
        if (asset instanceof ShowItem) {
            App app = App.instance;
            // The show is stored and tracked before the access check, so a locked show still
            // becomes appSettings and is still tracked.
            app.appSettings = (ShowItem) asset;
            if (app.component.getDeepLinkTracker().isEnabled()) {
                // The id is read back from appSettings, which at this point holds the ShowItem
                // just stored.
                App.instance.component.getDeepLinkTracker().track("show://" + App.instance.appSettings.getId());
            }
        }
        if (!SubscriptionPolicy.canAccess(asset)) {
            UiHelper.showLockedContentDialog(activity, 0);
        } else {
            Fragment fragment;
            // The alternate layout takes precedence over the tablet check; a non-tablet layout
            // without it gets ShowSubtitleFragment.
            if (App.instance.component.getUiConfig().useAlternateAssetsLayout()) {
                fragment = new RoundedPosterFragment();
                Bundle bundle = new Bundle();
                // Every branch sets the same three arguments: the item as param_object,
                // param_form_route as true and param_is_for_user as false.
                bundle.putSerializable("param_object", asset);
                bundle.putBoolean("param_form_route", true);
                bundle.putBoolean("param_is_for_user", false);
                fragment.setArguments(bundle);
            } else if (activity.isTabletLayout) {
                fragment = new ShowInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param_object", asset);
                bundle.putBoolean("param_form_route", true);
                bundle.putBoolean("param_is_for_user", false);
                fragment.setArguments(bundle);
            } else {
                fragment = new ShowSubtitleFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param_object", asset);
                bundle.putBoolean("param_form_route", true);
                bundle.putBoolean("param_is_for_user", false);
                fragment.setArguments(bundle);
            }
            // The previous BaseAssetsFragment is popped before the new fragment is added under
            // that same tag.
            activity.popSectionFragment("BaseAssetsFragment");
            activity.replaceFragment(fragment, true, "BaseAssetsFragment");
        }
    }
}
