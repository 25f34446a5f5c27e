/*
 * Stateless; the dialog is attached to the given fragment. The boolean only says whether the
 * dialog was shown, not whether the user shared.
 */
package app.analytics;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares links to Facebook through the Facebook share dialog.
 */
public class FacebookProvider implements SocialProvider {

    @Override
    public boolean shareLink(Fragment fragment, String link) {
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            return false;
        }
        // The link is parsed as given; Mode.AUTOMATIC leaves the choice of share dialog to the
        // Facebook SDK.
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build();
        new ShareDialog(fragment).show(content, ShareDialog.Mode.AUTOMATIC);
        return true;
    }
}
