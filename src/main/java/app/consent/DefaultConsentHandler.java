/*
 * Looks at the stored parent address to choose one of two screens: the e-mail dialog when no
 * address is stored, otherwise an alert that approval is still pending.
 */
package app.consent;

import android.text.TextUtils;

import com.starmedia.lava.R;

import app.config.UiHelper;
import app.core.imaging.ImageStore;
import app.section.BaseActivity;
import app.ui.helpers.FavoriteHelper;

/**
 * The app-wide parental consent handler (COPPA): consent needs the parent's e-mail address, which
 * is asked for until one is given; then the user is told that the parent has to approve.
 */
public class DefaultConsentHandler implements ImageStore {

    public static final String KEY_PARENTS_EMAIL = "parentsEmailAddress";

    public void startConsent(BaseActivity activity) {
        // No dialog is shown on a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty stored string counts the same as no address.
        if (TextUtils.isEmpty(FavoriteHelper.getString(KEY_PARENTS_EMAIL))) {
            // The dialog stores the address and comes back here.
            activity.showParentEmailDialog();
        } else {
            UiHelper.showAlertDialog(activity, R.string.hey, R.string.need_parent_approval);
        }
    }
}
