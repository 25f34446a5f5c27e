package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.client.config.model.Section;

import java.util.Objects;

/**
 * Receives the section load for a ProfileSectionFragment and copies the result onto it. The
 * loading indicator is hidden on every path, whether the load succeeded, failed or returned
 * nothing.
 */
public final class ProfileResponseHandler implements ProfileCallback {
    public final ProfileSectionFragment target;

    public ProfileResponseHandler(ProfileSectionFragment target) {
        this.target = target;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        ProfileSectionFragment fragment = this.target;
        int type = ProfileSectionFragment.DEFAULT_ID;
        Objects.requireNonNull(fragment);
        try {
            Section section = (Section) response.getResult();
            if (section != null) {
                fragment.section = section;
                fragment.title = section.getTitle();
                fragment.updateToolBar();

                // An empty section still sets the title and toolbar, but no default page is shown
                // for it.
                if (!section.getEntries().isEmpty()) {
                    fragment.showDefaultSection();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // This runs after a DataRequestException as well, so the spinner never stays up after
            // a failed load.
            fragment.hideLoading();
        }
    }
}
