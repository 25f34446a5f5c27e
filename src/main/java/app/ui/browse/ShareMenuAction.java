/*
 * Runs the share option chosen in a share sheet against the ShareFragment that receives it. accept
 * switches on the option's target. Email, message, other and the messaging app send the fragment's
 * title and body, while the Facebook and copy targets use its shareText link. Nothing happens when
 * the fragment has no context. Failures to reach the target app or dialog are reported with a
 * toast rather than thrown.
 */
package app.ui.browse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.starmedia.lava.R;

import app.analytics.FacebookProvider;
import app.analytics.FlurryTracker;
import app.analytics.SocialProvider;
import app.config.UiHelper;
import app.social.detail.ShareFragment;
import app.ui.helpers.ViewUtils2;

import h.a.j0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class ShareMenuAction implements d_2 {
    public final ShareAdapter.ShareItem action;
    public final int position;

    public ShareMenuAction(ShareAdapter.ShareItem action, int position) {
        this.action = action;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        ShareAdapter.ShareItem action = this.action;
        ShareAdapter.ShareSheetListener listener = (ShareAdapter.ShareSheetListener) o;
        // The listener must be a ShareFragment, because its title, body and text fields are read
        // directly. Any other implementation fails this cast.
        ShareFragment fragment = (ShareFragment) listener;
        // Confirm context not null
        Context context = fragment.getContext();
        // A fragment detached from its context gets no share action at all.
        if (context != null) {
            switch (action.target) {
                case EMAIL: {
                    ViewUtils2.sendEmail(fragment.getContext(), fragment.shareTitle, fragment.shareBody);
                    break;
                }
                case MESSAGE: {
                    // The message target joins title and body with a single newline, while the
                    // messaging app and "other" targets use a blank line between them.
                    ViewUtils2.shareMessage(fragment.getContext(), fragment.shareTitle + "\n" + fragment.shareBody);
                    break;
                }
                case WHATSAPP: {
                    Context shareContext = fragment.getContext();
                    String text = fragment.shareTitle + "\n\n" + fragment.shareBody;
                    if (shareContext == null) {
                        Timber.w("Can't share because context is null", new Object[0]);
                        break;
                    }
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sharingIntent.setType("text/plain*");
                    sharingIntent.setPackage("com.whatsapp");
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity.
                    if (!(shareContext instanceof Activity)) {
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        shareContext.startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        // This exception is thrown when no installed app can handle the intent for
                        // the named package, so the user gets a toast instead of a crash.
                        UiHelper.showShortToast(shareContext, R.string.whatsapp_not_installed);
                    }
                    break;
                }
                case OTHER: {
                    ViewUtils2.shareText(fragment.getContext(), fragment.shareTitle + "\n\n" + fragment.shareBody);
                    break;
                }
                case FACEBOOK: {
                    // The Facebook target needs the shareText link, so an empty or null link does
                    // nothing.
                    if (TextUtils.isEmpty(fragment.shareText)) {
                        break;
                    }
                    SocialProvider provider = App.instance.component.socialProvider();
                    String link = fragment.shareText;
                    // The provider must be a FacebookProvider. A null provider throws
                    // NullPointerException, and another type fails the cast.
                    Objects.requireNonNull((FacebookProvider) provider);
                    boolean shown;
                    // The share dialog is shown only when the SDK reports it can show link
                    // content. Otherwise the else branch leaves shown false, which leads to a log
                    // entry and an error toast.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(link))
                                .build();
                        new ShareDialog(fragment).show(content, ShareDialog.Mode.AUTOMATIC);
                        shown = true;
                    } else {
                        shown = false;
                    }
                    if (!shown) {
                        Timber.e("ShareDialog can't show ShareLinkContent", new Object[0]);
                        UiHelper.showShortToast(fragment.getContext(), R.string.error_sharing_link);
                    }
                    break;
                }
                case COPY: {
                    // Copy text
                    final ClipboardManager clipboard =
                            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Without a clipboard service nothing is copied, and neither the toast nor the
                    // analytics event is sent.
                    if (clipboard != null) {
                        String text = fragment.shareText;
                        // The same shareText serves as both the clip's label and its content.
                        ClipData clip = ClipData.newPlainText(text, text);
                        clipboard.setPrimaryClip(clip);
                        UiHelper.showShortToast(context, R.string.link_copied);
                        ((FlurryTracker) App.instance.component.analytics()).logEvent(
                                R.string.event_share_app_completed,
                                "type",
                                "copy");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
