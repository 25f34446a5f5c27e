/*
 * Builds share text for a Visitable once, in the constructor, and sends it as plain text through
 * the system share. The URL is a radio track's track URL; otherwise a content item's share URL,
 * falling back to a linked content's link URL. Logged-in users with a non-null id get the
 * registered title, which includes that id.
 */
package app.ui.gesture;

import android.content.Context;
import android.text.TextUtils;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.LinkedContent;
import app.model.RadioTrack;
import app.model.Visitable;
import app.subscription.UserSessionHolder;
import app.ui.helpers.ShareTarget;
import app.ui.helpers.ViewUtils2;
import timber.log.Timber;

public final class ShareHelper implements ShareTarget {

    public final String shareBody;
    public String shareTitle;
    public Context context;
    public String url;

    public ShareHelper(Context context, Visitable visitable) {
        String appName = context.getString(R.string.app_name);
        // The type word is the lowercased simple name of the runtime class; for example,
        // RadioTrack gives radiotrack.
        String type = visitable.getClass().getSimpleName().toLowerCase();
        if (visitable instanceof RadioTrack) {
            url = ((RadioTrack) visitable).getTrackUrl();
        } else {
            // Any visitable that is not a RadioTrack must be a ContentItem, or this cast throws.
            ContentItem item = (ContentItem) visitable;
            if (!TextUtils.isEmpty(item.getShareUrl())) {
                url = item.getShareUrl();
            } else if (visitable instanceof LinkedContent) {
                // url stays null when no source applies.
                url = ((LinkedContent) visitable).getLinkUrl();
            }

        }
        shareTitle = context.getString(R.string.sharing_title_unregister, type, appName);
        // The registered title replaces the default only when logged in with a non-null user id.
        if (UserSessionHolder.isLoggedIn()) {
            String userId = UserSessionHolder.getUserId();
            if (userId != null) {
                shareTitle = context.getString(R.string.sharing_title_register, userId, type, appName);
            }
        }
        shareBody = context.getString(R.string.sharing_body, type, url);
        this.context = context;
    }

    public void shareByOther(ContentItem item) {
        Timber.d("onShareByOther", new Object[0]);
        // Title and body are joined by a newline into a single text.
        ViewUtils2.shareText(context, String.valueOf(shareTitle + "\n" + shareBody));
    }

    /**
     * Shares the item straight through the system share chooser, without the share sheet; same as
     * shareByOther.
     */
    public void share(ContentItem item) {
        shareByOther(item);
    }
}
