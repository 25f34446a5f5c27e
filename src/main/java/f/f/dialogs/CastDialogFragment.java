/*
 * Drives the cast toggle button and its dialogs. onCreate reads chromeCastEnabled and builds the
 * dialogs, onViewCreated wires the button, and onStart/onStop subscribe this fragment to the
 * shared castController's callbacks. Taps either ask to stop casting or open the connect dialog,
 * and the callbacks swap the button's drawable and show or dismiss the pairing dialogs.
 */
package f.f.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.core2.AdConfig;
import app.cast.CastController;
import app.cast.CastController.CastListener;
import app.cast.StateCallback;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.events.RadioToggleEvent;
import app.section.BaseFragment;
import app.ui.helpers.ViewUtils2;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import java.util.Objects;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * Base class for turning casting on and off
 */
public class CastDialogFragment extends BaseFragment implements CastListener {
    /**
     * Both pairing dialogs are created by setupDialogs only when shouldShowCastButton is true.
     */
    public AlertDialog pairingCodeDialog;
    public AlertDialog pairingTvDialog;
    /**
     * Can stay null, because the controller's createDialog may return null (NoOpCastManager does),
     * so each use checks it first.
     */
    public Dialog connectDialog;
    /**
     * Set in onCreate from the app config. While it is true, shouldShowCastButton returns false,
     * so the button is hidden and no dialogs or listener are set up.
     */
    public boolean chromeCastEnabled;
    public final CastController castController = App.instance.component.castController();
    public ImageView castButton;

    public CastDialogFragment() {
        chromeCastEnabled = false;
    }

    /**
     * Controller callbacks: this one asks for the numeric pairing code, and onConnected shows the
     * TV pairing dialog.
     */
    @Override
    public void onDismiss() {  pairingCodeDialog.show(); }

    @Override
    public void onConnected() { pairingTvDialog.show(); }

    @Override
    public void onDisconnected() {
        Timber.d("onConnectionEnded");
        if(pairingTvDialog.isShowing()) {
            pairingTvDialog.dismiss();
        }
        setCastingState(false);
    }

    /**
     * Same reset as onDisconnected, but with failed set, so the failure toast is shown too.
     */
    @Override
    public void onError() {
        Timber.d("onConnectionFailed");
        setCastingState(true);
    }

    /**
     * The cast to AnimationDrawable requires cast_openning to inflate as an animation drawable.
     */
    @Override
    public void onSelected() {
        castButton.setBackgroundResource(R.drawable.cast_openning);
        AnimationDrawable connect_animation = (AnimationDrawable) castButton.getBackground();
        connect_animation.start();
    }

    @Override
    public void onReady() {
        Timber.d("onRegisterSuccess");
        if(pairingTvDialog.isShowing()) {
            pairingTvDialog.dismiss();
        }
        castButton.setBackgroundResource(R.drawable.cast_on);
    }

    /**
     * True only when the remote cast flag is true (j is given FALSE as the fallback),
     * isCastUnavailable is false and chromeCastEnabled is false. For example, a true flag with
     * chromeCastEnabled true gives false.
     */
    public final boolean shouldShowCastButton() {
        if ((Boolean) RemoteConfigManager.getConfig().f(AppConfig2::isCastEnabled).j(Boolean.FALSE) && !isCastUnavailable()) {
            Integer adValue = AdConfig.value;
            if (!chromeCastEnabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hook that returns false here. A subclass can override it to hide the button.
     */
    public boolean isCastUnavailable() {
        return false;
    }


    /**
     * When the controller is available, the user confirms stopping: Yes goes to
     * ConnectionCancelListener and No only cancels. The prompt cannot be dismissed by back or by
     * an outside tap.
     */
    public void onCastButtonClicked() {
        Timber.d("onChromeCastButtonClicked");
        if(castController.isAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.confirm_stop_casting);
            builder.setPositiveButton(R.string.yes, new ConnectionCancelListener(this));
            builder.setNegativeButton("No", DialogCancelListener.INSTANCE);
            builder.setCancelable(false);
            builder.create().show();
        } else {
            Timber.d("opening connection");
            castController.pauseDiscovery();
            // Rebuilds the dialogs lazily when onCreate left connectDialog null. It can still be
            // null afterwards, hence the second check.
            if(connectDialog == null) {
                setupDialogs();
            }
            if(connectDialog != null) {
                connectDialog.show();
            }
            castButton.setBackgroundResource(R.drawable.cast_openning);
            AnimationDrawable connect_animation = (AnimationDrawable) castButton.getBackground();
            connect_animation.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupDialogs, because shouldShowCastButton reads this flag.
        chromeCastEnabled = (boolean) appConfig.f(AppConfig2::isVizbeeIdSet).j(false);
        setupDialogs();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(shouldShowCastButton()) {
            if(castController.isActive()) {
                castButton.setBackgroundResource(R.drawable.cast_on);
            } else {
                castButton.setBackgroundResource(R.drawable.cast_off);
            }
            castController.addListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters only if the check is true again, which matches onStart's addListener as long
        // as the flag and chromeCastEnabled are unchanged.
        if(shouldShowCastButton()) {
            castController.removeListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain chromeCastButton. The click listener and ripple are attached
        // even when the button is hidden.
        castButton = (ImageView) view.findViewById(R.id.chromeCastButton);
        if(!shouldShowCastButton()) {
            castButton.setVisibility(View.GONE);
        }
        castButton.setOnClickListener(new CastButtonClickListener(this));
        ViewUtils2.applyRipple(castButton);
        if(chromeCastEnabled) {
            View view1 = view.findViewById(R.id.chromeCastButton);
            StateCallback stateCallback = App.instance.component.stateCallback();
            view1.getLayoutParams();
            Objects.requireNonNull(stateCallback);
        }
    }


    /**
     * Always resets the button to off and posts RadioToggleEvent(false). A true failed only adds a
     * short toast.
     */
    public void setCastingState(boolean failed) {
        castButton.setBackgroundResource(R.drawable.cast_off);
        EventBus.getDefault().post(new RadioToggleEvent(false));
        if(failed) {
            Toast.makeText(getContext(), "Connection failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only logs a warning when the button should not show. Otherwise it refreshes the controller
     * and gets a connect dialog whose dismissal stops discovery. It also builds the TV pairing
     * dialog, where Cancel retries, and a number-only code dialog.
     */
    public void setupDialogs() {
        if(shouldShowCastButton()) {
            App.instance.component.castController().refresh();
            connectDialog = castController.createDialog(getActivity(), R.string.connect_message);
            if(connectDialog != null) {
                connectDialog.setOnDismissListener(new DialogDismissListener(this));
            }
            pairingTvDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.pairing_tv_dialog_title).setMessage(R.string.pairing_tv_dialog_description).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, new RetryCastClickListener(this)).create();
            EditText pairingCodeInput = new EditText(getActivity());
            pairingCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            pairingCodeDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.pairing_code_dialog_title).setView(pairingCodeInput).setPositiveButton(R.string.ok, new PairingCodeClickListener(this, pairingCodeInput)).setNegativeButton(R.string.cancel, new StopCastClickListener(this)).create();
        } else {
            Timber.w("casting disabled");
        }
    }

    public static final int NOT_SET = 0;
}
