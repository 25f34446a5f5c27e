/*
 * Base activity that owns a managed progress dialog and listens for ProgressManager callbacks. At
 * creation it reads a few display settings from RemoteConfigManager, and it runs the parent-email
 * consent prompt and the app-update prompt. Dialog 0 must be built by onCreateDialog before
 * onProgress can update it; until then onProgress does nothing. The consent handler lives on the
 * shared ServiceLocator and is created only when that slot is still empty.
 */
package app.section;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;



import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.ui.flow.FlowActivity;
import app.ui.helpers.CancelDialogListener;
import app.ui.helpers.ContinueClickListener;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.StatusCallback;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.core.consent.ConsentHandler;
import app.consent.DefaultConsentHandler;
import app.session.ServiceLocator;
import app.ui.gesture.manager.ProgressListener;
import app.ui.gesture.manager.ProgressManager;

import java.util.Objects;

public abstract class BaseActivity extends FlowActivity implements SectionHost, ProgressListener {
    
    /**
     * Id used with showDialog and dismissDialog for the progress bar; ActivityProgressListener
     * dismisses it through the literal 0.
     */
    public static final int PROGRESS_DIALOG_ID = 0;
    
    /**
     * Null until onCreateDialog is first asked for dialog 0.
     */
    public ProgressDialog progressDialog;
    public int progressValue;
    
    public h.a.t<ThemeStyle> settingsSource = RemoteConfigManager.observeScreenConfig();
    public h.a.t<AppConfig2> userSource = RemoteConfigManager.observeDisplayConfig();
    public boolean consentGiven;
    public ConsentHandler consentHandler;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // progressValue comes from ThemeStyle.getEdgeMargin and consentGiven from
        // AppConfig2.isPushRequireEmailEnabled, with 0 and false passed to j.
        progressValue = this.settingsSource.f(ThemeStyle::getEdgeMargin).j(0);
        consentGiven = this.userSource.f(AppConfig2::isPushRequireEmailEnabled).j(false);
        ServiceLocator component = App.instance.component;
        // Lazily create the shared consent handler
        if (component.imageLoader == null) {
            // requireNonNull throws when timers is null, so in that case no handler is created.
            Objects.requireNonNull(component.timers);
            // Stored in the component's imageLoader field, which lets later activities reuse this
            // one instance.
            component.imageLoader = new DefaultConsentHandler();
        }
        consentHandler = component.imageLoader;
    }
    
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            // Any id other than 0 gives no dialog.
            default:
                return null;
            case PROGRESS_DIALOG_ID:
                this.progressDialog = new ProgressDialog(this);
                // The user cannot close it with back; onProgress dismisses it once progress
                // reaches 100.
                this.progressDialog.setCancelable(false);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                this.progressDialog.setMessage(getString(R.string.loading));
                return this.progressDialog;
        }
    }
    
    @Override
    public void onDisconnect(final int reason) {
        // Unlike ActivityProgressListener, this unregisters for any reason and leaves the activity
        // open.
        ProgressManager.getInstance().removeListener((ProgressListener) this);
    }
    
    @Override
    public void onProgress(final int progress) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.setProgress(progress);
            // Unlike ActivityProgressListener, the value is not reset to 0 before dismissing.
            if (progress >= 100) {
                this.dismissDialog(0);
            }
        }
    }
    
    /**
     * Asks for a parent email. A valid address is saved under parentsEmailAddress and starts the
     * consent flow; an invalid one shows a toast and opens the prompt again.
     */
    public final void showParentEmailDialog() {
        
        final StatusCallback item = new StatusCallback() {
            @Override
            public void onFinished(final String s) {
                if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                    
                    // The cast below relies on consentHandler being the DefaultConsentHandler
                    // created in onCreate.
                    FavoriteHelper.putString("parentsEmailAddress", s);
                    ((DefaultConsentHandler) consentHandler).startConsent(BaseActivity.this);
                } else {
                    // Ask again until a valid address is entered
                    UiHelper.showShortToast(BaseActivity.this, R.string.register_valid_email);
                    showParentEmailDialog();
                }
            }
            
            @Override
            public void onStarted() {
            }
        };
        final EditText editText = new EditText(this);
        final e.b.c.g_2.a builder = new e.b.c.g_2.a(this);
        final androidx.appcompat.app.AlertDialog.Builder params = builder.a;
        params.setMessage(params.getContext().getText(R.string.enter_parents_email));
        builder.setView(editText).setPositiveButton(R.string._continue, new ContinueClickListener(item, editText)).setNegativeButton(R.string.cancel, new CancelDialogListener(item)).c();
    }
    
    public void showUpdateDialog(final int messageResId, final boolean mandatory) {
        // The message is the chosen string resource followed by " (version N)" from
        // ProgressManager, and the neutral button receives the mandatory flag.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.title_alert_update).setMessage(this.getResources().getString(messageResId) + " (version " + ProgressManager.getInstance().version + ")").setPositiveButton(R.string.alert_update_yes, new MessageMapper(this)).setNeutralButton(R.string.alert_update_not_now, new NonZeroPredicate(this, mandatory));
        try {
            // No dialog is shown while the activity is finishing.
            if (!this.isFinishing()) {
                // Not cancelable, so the user can close it only through its buttons.
                builder.setCancelable(false);
                builder.create().show();
            }
        } catch (Exception ex) {
        }
    }
}
