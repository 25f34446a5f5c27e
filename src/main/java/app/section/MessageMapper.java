/*
 * Click listener for the positive button of the update alert. It passes the activity's own package
 * name to IntentHelper.openStore, so the store page opened is the installed app's.
 */
package app.section;

import android.content.DialogInterface;

import app.ui.helpers.IntentHelper;

/**
 * "Update" button of the update alert: opens the app's page in the store.
 */
public final class MessageMapper implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public MessageMapper(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntentHelper.openStore(activity, activity.getPackageName());
    }
}
