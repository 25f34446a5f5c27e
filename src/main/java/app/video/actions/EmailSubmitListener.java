/*
 * Dialog button handler that checks the typed email address and, when a form token is available,
 * posts the address with the token and form name to the form_post_handler endpoint, handing the
 * FormResponse reply to ApprovalCallback. An invalid address shows a toast and leaves the dialog
 * open. Without tokenCallback the address is still saved, but the feature is reported unavailable.
 */
package app.video.actions;

import android.content.DialogInterface;
import android.util.Patterns;
import android.widget.EditText;

import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.cache.FormResponse;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.config.RequestParams;
import app.config.UiHelper;
import app.ui.helpers.FavoriteHelper;

import com.prinorix.app.App;
import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

public final class EmailSubmitListener implements DialogInterface.OnClickListener {
    public final VideoPreviewActivity activity;
    public final EditText emailInput;
    public final FormResponse.FormData tokenCallback;

    public EmailSubmitListener(VideoPreviewActivity act, EditText input, FormResponse.FormData callback) {
        activity = act;
        emailInput = input;
        tokenCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = emailInput.getText().toString();
        // matches() needs the whole text to fit the pattern, so leading or trailing spaces make it
        // fail.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            dialog.dismiss();

            // Saved before the token check, so the address is kept even when no request can be
            // sent.
            FavoriteHelper.putString("parentsEmailAddress", email);
            if (tokenCallback != null) {
                ContentApi contentApi = App.instance.component.contentApi;
                String form = tokenCallback.getName();
                String token = tokenCallback.getToken();
                ApprovalCallback callback = new ApprovalCallback(activity);
                ContentApi client = (ContentApi) contentApi;
                RequestParams params = client.endpoints.get("form_post_handler");
                RequestBuilder request = client.requestQueue.newRequest(params);
                // String.valueOf sends a null value as the text 'null' instead of throwing.
                request.params.put("email", String.valueOf(email));
                request.params.put("token", String.valueOf(token));
                request.params.put("form", String.valueOf(form));
                TypedCallback responseCallback = new TypedCallback<>(FormResponse.class, callback);
                // prepare is given the same endpoint name and runs on the request before it is
                // queued.
                client.prepare("form_post_handler", request);
                client.requestQueue.enqueue(request, responseCallback);
            } else UiHelper.showShortToast(activity, R.string.unavailable_feature);
        } else {
            UiHelper.showShortToast(activity, R.string.register_valid_email);
        }
    }
}
