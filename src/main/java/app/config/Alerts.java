/*
 * Static helpers for short notices: two build AppCompat dialogs with a single OK button, and one
 * passes through to UiHelper for a toast. The two dialog helpers share the same guard and button
 * setup and differ only in where the message text comes from: a plain resource id, or a resource
 * formatted with a detail string.
 */
package app.config;

import android.app.Activity;
import android.content.Context;

import com.starmedia.lava.R;

/**
 * Short user notices: an alert dialog with an OK button, a toast, or an alert whose message is
 * filled in with a detail.
 */
public final class Alerts {

    private Alerts() {
    }

    /**
     * An alert with the message (no message text when the id is 0) and an OK button. Nothing is
     * shown without a context or for a finishing activity.
     */
    public static void showAlert(Context context, int messageId) {
        // A dialog needs a live window, so nothing is shown for a null context or a finishing
        // activity.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // Id 0 names no resource, so the dialog then shows only the OK button.
        if (messageId != 0) {
            builder.setMessage(messageId);
        }
        // With a null click listener the button just dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null);
        // The back key dismisses the dialog too.
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * A short toast with the message.
     */
    public static void showMessage(Context context, int messageId) {
        // No context or finishing check here; the call passes straight through.
        UiHelper.showShortToast(context, messageId);
    }

    /**
     * An alert whose message is the string resource formatted with the detail.
     */
    public static void showDetailedMessage(Context context, int messageId, String detail) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // getString formats the resource with the detail as its one argument, e.g. a resource
        // "Error: %1$s" with detail "timeout" gives "Error: timeout".
        builder.setMessage(context.getString(messageId, detail));
        builder.setPositiveButton(R.string.ok, null);
        builder.setCancelable(true);
        builder.create().show();
    }
}
