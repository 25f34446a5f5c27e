/*
 * Handles a download toggle for one episode. When the binder is not cancelled and a downloads
 * manager exists, it logs the tap and then branches. Without an auth token it restores the
 * previous state and prompts for login. On a check it enforces the download limit and premium
 * status, then either downloads at once or, when associations add entries, shows a picker whose
 * choice goes to DownloadConsumer. On an uncheck it removes the download. Rejected checks, and
 * checks left to the picker, uncheck the box again.
 */
package app.ui.gesture;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.UiHelper;
import app.model.ContentItem;
import app.model.Video;
import app.model.association.AssociationType;
import app.session.ServiceLocator;
import app.subscription.UserSessionHolder;
import app.ui.helpers.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadToggleBinder state;
    /**
     * The checked state the box is restored to when the user is not logged in.
     */
    public final boolean previousChecked;
    public final Context context;
    public final Video episode;

    public DownloadCheckListener(DownloadToggleBinder state, boolean previousChecked, Context context, Video episode) {
            this.state = state;
            this.previousChecked = previousChecked;
            this.context = context;
            this.episode = episode;
        }

        @Override
        public final void onCheckedChanged(final CompoundButton checkBox, final boolean isChecked) {
            boolean showDialog;
            final DownloadToggleBinder state = this.state;
            final boolean previousChecked = this.previousChecked;
            final Context c = this.context;
            final Video episode = this.episode;
            // A cancelled binder turns every toggle into a no-op, leaving the box as the user set
            // it.
            if (!state.cancelled) {

                ServiceLocator locator = App.instance.component;
                // Without a downloads manager nothing happens, not even the analytics event.
                if (locator.downloads != null) {
                    ((FlurryTracker) locator.getNetworkClient()).logUserState(R.string.event_selected_download);
                    String authToken = App.instance.getAuthToken();
                    // A null or empty token counts as logged out.
                    if (TextUtils.isEmpty(authToken)) {
                        // The listener is detached while the box is restored, so the revert does
                        // not run this method again; it is reattached right after.
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(previousChecked);
                        checkBox.setOnCheckedChangeListener(this);
                        UiHelper.showLoginPrompt(c,
                                R.string.download_notloggedin_description,
                                R.string.event_download, new LoginDialogClickListener(R.string.event_download));
                    } else if (checkBox.isChecked()) {
                        // The limit is strict: with maxDownloads 5, a check goes ahead while 0 to
                        // 4 episodes are downloaded and is refused at 5.
                        if (state.maxDownloads > App.instance.component.downloads.getDownloadedEpisodes().size()) {
                            if (UserSessionHolder.isPremium()) {
                                // Starts on the picker path and is cleared below when the episode
                                // downloads directly.
                                showDialog = true;
                                // Receives the picked Video, or null for the open-downloads entry,
                                // through DownloadPickerCallback.
                                h.a.j0.d_2 DownloadCallback = new DownloadConsumer(state, c);
                                List<KeyedValue> values = new ArrayList<>();
                                List<ContentItem> items = new ArrayList<>();
                                // The episode comes before its associations, so any entry it gets
                                // is listed first.
                                items.add(episode);
                                items.addAll(episode.getAssociations());
                                for (ContentItem item : items) {
                                    // Each entry offers removal if that item is already downloaded
                                    // or loading, and download otherwise.
                                    String actionName = App.instance.component.downloads.isEpisodeDownloadedOrLoading(item.getPrimaryOrId())
                                            ? c.getString(R.string.remove)
                                            : c.getString(R.string.download);
                                    String typeName = item.getAssociationType();
                                    if (typeName != null) {
                                        int titleRes = (Integer) AssociationType.fromName(typeName).f(AssociationType::getTitleRes).j(-1);
                                        // A title resource of -1 leaves typeName null, so that
                                        // item gets no entry.
                                        typeName = titleRes == -1 ? null : c.getString(titleRes);
                                    } else {
                                        // Items without an association type are labelled with the
                                        // video string.
                                        typeName = c.getString(R.string.video);
                                    }
                                    if (typeName != null) {
                                        // The label joins the action and type strings with a
                                        // space, and the cast requires each labelled item to be a
                                        // Video.
                                        values.add(new KeyedValue(String.format("%s %s", actionName, typeName), (Video) item));
                                    }
                                }
                                // More than one entry means at least one association was labelled.
                                // The open-downloads entry, with a null value, is appended last.
                                // With one entry or none, the episode downloads directly.
                                if (values.size() > 1) {
                                    values.add(new KeyedValue(c.getString(R.string.open_downloads), null));
                                    UiHelper.showOptionsDialog(c, (List) values, new DownloadPickerCallback(DownloadCallback), R.string.dialog_options_title);
                                } else {
                                    // Kick off the download right now
                                    App.instance.component.downloads.startEpisodeDownload(episode);
                                    ((FlurryTracker) App.instance.component.getNetworkClient()).logEventWithParam(R.string.event_download_alert, "Alert", "Ok");
                                    // The cast requires c to be an Activity. The second button
                                    // opens the downloads screen.
                                    UiHelper.showTwoButtonDialog(
                                            ((Activity) c),
                                            R.string.download_adding_title,
                                            R.string.download_adding_description,
                                            R.string.ok,
                                            null,
                                            R.string.open_downloads,
                                            DownloadsDialogClickListener.INSTANCE
                                    );
                                    // The box stays checked because the download has already
                                    // started.
                                    showDialog = false;
                                }
                                if (showDialog) {
                                    // The box is unchecked while the choice is left to the dialog.
                                    checkBox.setChecked(false);
                                }
                            } else {
                                // Non-premium users cannot download, so the check is undone before
                                // the alert.
                                checkBox.setChecked(false);
                                UiHelper.showAlertDialog(c,
                                        R.string.not_premium_title,
                                        R.string.download_premiumonly_description);
                            }
                        } else {
                            // At the limit the toggle is undone, the limit alert is logged, and a
                            // dialog explains the maximum.
                            checkBox.setChecked(false);
                            ((FlurryTracker) App.instance.component.getNetworkClient()).logEventWithParam(R.string.event_download_alert, "Alert", "Max Video Reached");
                            UiHelper.showAlertDialog(c,
                                    R.string.download_maxtoons_title,
                                    R.string.download_maxtoons_description);
                        }
                    } else {
                        // Unchecking removes this episode's download, with a listener whose update
                        // callback is empty.
                        App.instance.component.downloads.removeDownload(episode, SilentDownloadsListener.INSTANCE);
                    }
                }
            }
        }
    }
