/*
 * Handles the poll data response for CuePollFragment. A non-null Section2 is stored on the
 * fragment. When that section has items, a PollFragment carrying it under "param_pager_section" is
 * given to a transaction on the host's child fragment manager for container columns_content with
 * tag "POLL".
 */
package app.ads.overlay;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config.Section2;
import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.core.ui.sections.poll.PollFragment;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import e.o.b.a;

public final class PollLoadCallback implements ProfileCallback {

    public final CuePollFragment host;

    public PollLoadCallback(CuePollFragment f) {
        host = f;
    }

    @Override
    public final void onResponse(ApiResponse r) {
        final CuePollFragment polls = host;

        try {
            // getData can throw DataRequestException. In that case the stack trace is printed, and
            // neither the section nor the poll screen is set.
            final Section2 POLL_SECTION = (Section2) r.getData();
            if (POLL_SECTION != null) {
                polls.section = POLL_SECTION;
                // An empty item list still stores the section but adds no poll screen.
                if (!POLL_SECTION.getItems().isEmpty()) {
                    androidx.fragment.app.FragmentManager zm = polls.getChildFragmentManager();
                    a fragmentTransaction = new a(zm);

                    Fragment pollScreen = new PollFragment();
                    Bundle args = new Bundle();

                    args.putSerializable("param_pager_section", POLL_SECTION);

                    pollScreen.setArguments(args);
                    fragmentTransaction.j(R.id.columns_content, pollScreen, "POLL");
                    fragmentTransaction.e();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // The finally block hides the loading state on every outcome: null data, empty items,
            // a thrown exception or success.
            polls.hideLoading();
        }

    }
}
