/*
 * Click listener that sends the preview's post to createPost, with PostCreatedCallback handling
 * the reply.
 */
package app.social.detail;

import android.view.View;

import com.prinorix.app.App;

import app.api.request.ContentApi;

public final class FollowClickListener implements View.OnClickListener {
    public final PreviewPostFragment host;

    public FollowClickListener(PreviewPostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // pendingRefresh blocks repeat clicks while a request is out; it is set before the call
        // and is not cleared here.
        if (this.host.post != null && !this.host.pendingRefresh) {
            this.host.pendingRefresh = true;
            this.host.showLoading();
            ((ContentApi) App.instance.component.api)
                    .createPost(this.host.post, new PostCreatedCallback(this.host));
        }
    }
}
