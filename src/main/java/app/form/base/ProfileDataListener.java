/*
 * Receives one page of avatars for the profile screen, appends it to the screen's avatar adapter,
 * recomputes whether more pages remain and refreshes the list. A DataRequestException raised while
 * reading the response is logged and shown as a network-problem alert.
 */
package app.form.base;

import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.config.UiHelper;

import java.util.List;

import timber.log.Timber;

public final class ProfileDataListener implements DataCallback {
    public final ProfileSelectFragment owner;

    public ProfileDataListener(ProfileSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(DataResponse response) {
        try {
            PagedResponse next = (PagedResponse) response.getData();
            int offset = next.getStartIndex();
            // Pages starting before the count already held are dropped as repeats: with 20 avatars
            // held, a page starting at 10 is dropped, while one starting at 20 or beyond is
            // appended.
            if (offset < owner.avatarAdapter.getAvatarCount()) {
                Timber.i("ignoring duplicate data response", new Object[0]);
            }
            else {
                final List items = next.getObjects();
                owner.avatarAdapter.avatars.addAll(items);

                // For example, 40 held of 55 total leaves hasMore true, and 55 of 55 makes it
                // false.
                owner.avatarAdapter.hasMore = (owner.avatarAdapter.getAvatarCount() < next.getTotalResults());
                owner.avatarAdapter.footerListener = owner;
                owner.avatarAdapter.notifyDataSetChanged();
            }
        }
        catch (DataRequestException e) {
            Timber.d(e);
            UiHelper.showAlertDialog(owner.getActivity(), R.string.data_error_title, R.string.network_problems);
        }
    }
}
