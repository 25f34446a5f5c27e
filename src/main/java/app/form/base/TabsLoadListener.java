/*
 * Handles the reply carrying three name option lists for the profile screen: it closes any
 * progress dialog, passes each list through capitalizeOptions, stores it and hands it to
 * setOptions, then loads the saved profile. A DataRequestException is logged and shown as a
 * network-problem alert.
 */
package app.form.base;

import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.NameResponse;
import app.config.UiHelper;

import timber.log.Timber;

public final class TabsLoadListener implements ProfileCallback {
    public final ProfileSelectFragment owner;

    public TabsLoadListener(ProfileSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }

        try {
            NameResponse names = (NameResponse) response.getData();
            // Indexes 0, 1 and 2 take the first, middle and last lists in turn, and each list is
            // also kept in its own field on the screen.
            owner.setOptions(0, owner.optionsFirst = owner.capitalizeOptions(names.getFirst()));
            owner.setOptions(1, owner.optionsSecond = owner.capitalizeOptions(names.getMiddle()));
            owner.setOptions(2, owner.optionsThird = owner.capitalizeOptions(names.getLast()));

            owner.loadSavedProfile();
        }
        catch (DataRequestException e) {
            Timber.d(e);
            UiHelper.showAlertDialog(owner.getActivity(), R.string.data_error_title, R.string.network_problems);
        }
    }
}
