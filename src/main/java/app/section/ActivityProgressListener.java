/*
 * Passes progress-manager callbacks on to a BaseActivity. Progress values drive the activity's
 * progress dialog, and a disconnect closes the activity.
 */
package app.section;

import android.app.ProgressDialog;

import app.ui.gesture.manager.ProgressListener;
import app.ui.gesture.manager.ProgressManager;

public class ActivityProgressListener implements ProgressListener {
   public final BaseActivity activity;
   public ActivityProgressListener(final BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDisconnect(final int reason) {
      // Only reason 1 removes the activity itself, not this wrapper, from ProgressManager; for any
      // reason the activity is still finished below.
      if (reason == 1) {
         ProgressManager.getInstance().removeListener((ProgressListener)this.activity);
      }
      this.activity.finish();
   }

   @Override
   public void onProgress(final int value) {
      ProgressDialog dialog = this.activity.progressDialog;
      if (dialog != null && dialog.isShowing()) {
         this.activity.progressDialog.setProgress(value);

         // At 100 or more the bar is set back to 0 and then dialog 0 (PROGRESS_DIALOG_ID) is
         // dismissed, so a reused dialog starts empty.
         if (value >= 100) {
            this.activity.progressDialog.setProgress(0);
            this.activity.dismissDialog(0);
         }
      }
   }
}
