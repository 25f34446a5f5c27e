/*
 * Serves both as the submit button's click handler and as the callback of the create-post request,
 * so one instance carries the flow from tap to answer. The tap builds the draft, closes the form,
 * disables submit and shows loading; the answer broadcasts the created post, clears the form and
 * always restores the loading and submit state.
 */
package app.columns;

import android.view.View;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ContentApi;
import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.config.UiHelper;
import app.events.PostCreatedEvent;
import app.model.ContentItem;
import feed.draft.DraftPost;
import feed.item.PostItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Quick post: the submit button sends the drafted post straight away, without the preview screen,
 * and receives the server's answer.
 */
public final class SubmitClickListener implements View.OnClickListener, DataCallback<PostItem> {
    public final CreateContentFragment fragment;

    public SubmitClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null draft means the form is not complete; buildPost has already told the user why.
        DraftPost draft = fragment.buildPost();
        if (draft != null) {
            fragment.closeForm();
            // Disabled before the request is sent so a second tap cannot send the same draft again
            // while the first is in flight.
            fragment.submitView.setEnabled(false);
            fragment.showLoading();
            ((ContentApi) App.instance.component.api).createPost(draft, this);
        }
    }

    @Override
    public final void onResponse(DataResponse<PostItem> response) {
        try {
            List objects = ((PagedResponse) response.getResult()).getObjects();
            // The first returned object is the created post; the other lists show it at their top.
            if (!objects.isEmpty()) {
                // Posted on the default event bus, so any screen registered for PostCreatedEvent
                // receives the new item.
                EventBus.getDefault().post(new PostCreatedEvent(true, (ContentItem) objects.get(0)));
            }
            // The fragment may be detached by the time the answer arrives; the form is only
            // cleared while it is still added.
            if (fragment.isAdded()) {
                fragment.clearForm();
            }
        } catch (DataRequestException e) {
            Timber.d(e);
            UiHelper.showShortToast(fragment.getContext(), R.string.post_failed);
        } finally {
            fragment.hideLoading();
            // Guarded in case submitView is null when the answer arrives.
            if (fragment.submitView != null) {
                fragment.updateSubmitState();
            }
        }
    }
}
