/*
 * Base screen for the parental settings. onCreateView inflates the subclass layout, binds its
 * labels, toggles and seek bars, restores each toggle from its FavoriteHelper key and attaches the
 * matching singleton listener, then calls setupControls so the subclass can wire the rest.
 * onResume shows the radio row only when ProfileRefreshPolicy's extended flag is set. It shows the
 * narration and volume controls only when the display config reports COPPA enabled. Each change is
 * written at once, so there is no separate save step.
 */
package app.ui.parental;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.ViewUtils2;
import app.subscription.ProfileRefreshPolicy;
import app.player.pager.RowListBaseFragment;

import h.a.t;

public abstract class ParentControlsBaseFragment extends RowListBaseFragment {

    public TextView radioLabel;
    public TextView resolutionLabel;
    public ToggleButton videoResolutionToggle;
    public TextView narrationLabel;
    public ToggleButton radioToggle;
    public SeekBar effectVolumeSeekBar;
    public TextView effectsVolumeLabel;
    public TextView musicVolumeLabel;
    public ToggleButton preschoolToggle;
    public SeekBar musicVolumeSeekBar;
    public ToggleButton externalLinksToggle;
    public ToggleButton narrationToggle;
    /**
     * Taken once when the fragment is constructed; onResume and the subclass both read the display
     * config from it.
     */
    public t<AppConfig2> configMaybe = RemoteConfigManager.observeDisplayConfig();


    /**
     * The returned layout must contain every id bound in onCreateView, because onResume uses those
     * views without null checks.
     */
    public abstract int getLayoutId();

    /**
     * Called last in onCreateView, after every field is bound, so implementations may use the seek
     * bars and labels.
     */
    public abstract void setupControls(final View rootView);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        this.title = this.getString(R.string.parental_controls);
        radioLabel = rootView.findViewById(R.id.text_parent_control_radio);
        resolutionLabel = rootView.findViewById(R.id.text_video_resolutio_cellular_control);
        videoResolutionToggle = rootView.findViewById(R.id.toggleVideoResolutionCellularMax);
        narrationLabel = rootView.findViewById(R.id.disableNarration);
        setupToolBar(rootView);
        applyTypeface((TextView) rootView.findViewById(R.id.text_parent_control));

        applyTypeface(resolutionLabel);
        applyTypeface(narrationLabel);

        applyTypeface(radioLabel);

        this.preschoolToggle = rootView.findViewById(R.id.toggleButtonParentControl);
        // Checked only for an exact "YES"; any other stored value leaves it unchecked. The state
        // is restored before the listener is attached, so restoring writes nothing back.
        this.preschoolToggle.setChecked("YES".equals(FavoriteHelper.getString("preschoolLock")));
        this.preschoolToggle.setOnCheckedChangeListener(PreschoolLockListener.INSTANCE);

        this.externalLinksToggle = rootView.findViewById(R.id.toggle_disable_external_links);
        applyTypeface(rootView.findViewById(R.id.txt_disable_external_links));
        this.externalLinksToggle.setChecked(FavoriteHelper.isExternalLinksFlagOn());
        this.externalLinksToggle.setOnCheckedChangeListener(ExternalLinksListener.INSTANCE);

        this.radioToggle = rootView.findViewById(R.id.toggleButtonParentControlRadio);
        // Unlike the others, this key is read with "YES" as the default, so the radio toggle
        // starts checked when that default is used.
        this.radioToggle.setChecked("YES".equals(FavoriteHelper.getStringOrDefault("disabled_radio", "YES")));
        this.radioToggle.setOnCheckedChangeListener(ParentRadioListener.INSTANCE);

        this.narrationToggle = rootView.findViewById(R.id.toggleNarration);
        this.narrationToggle.setChecked("YES".equals(FavoriteHelper.getString("p_disable_narration")));
        this.narrationToggle.setOnCheckedChangeListener(NarrationToggleListener.INSTANCE);

        effectVolumeSeekBar = rootView.findViewById(R.id.effect_volume_seek_bar);
        effectsVolumeLabel = rootView.findViewById(R.id.tvEffectsVolume);
        musicVolumeLabel = rootView.findViewById(R.id.tvMusicVolume);
        musicVolumeSeekBar = rootView.findViewById(R.id.music_volume_seek_bar);
        setupControls(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the extended flag takes effect when the user
        // comes back to this screen.
        if (!ProfileRefreshPolicy.INSTANCE.extended) {
            radioLabel.setVisibility(View.GONE);
            radioToggle.setVisibility(View.GONE);
        } else {
            radioLabel.setVisibility(View.VISIBLE);
            radioToggle.setVisibility(View.VISIBLE);
        }
        // The six narration and volume views are shown together when isCoppaEnabled is true, and
        // otherwise are GONE so they take no space.
        if (configMaybe.f(AppConfig2::isCoppaEnabled).j(false)) {
            narrationToggle.setVisibility(View.VISIBLE);
            narrationLabel.setVisibility(View.VISIBLE);
            musicVolumeSeekBar.setVisibility(View.VISIBLE);
            musicVolumeLabel.setVisibility(View.VISIBLE);
            effectsVolumeLabel.setVisibility(View.VISIBLE);
            effectVolumeSeekBar.setVisibility(View.VISIBLE);
        } else {
            narrationToggle.setVisibility(View.GONE);
            narrationLabel.setVisibility(View.GONE);
            musicVolumeSeekBar.setVisibility(View.GONE);
            musicVolumeLabel.setVisibility(View.GONE);
            effectsVolumeLabel.setVisibility(View.GONE);
            effectVolumeSeekBar.setVisibility(View.GONE);
        }
    }

    /**
     * Skips null views, so labels missing from a subclass layout are tolerated; the others get the
     * text shadow and the app's default typeface.
     */
    public void applyTypeface(final TextView v) {
        if (v != null) {
            ViewUtils2.applyTextShadow(v);
            v.setTypeface(App.instance.component.getFonts().getDefault().typeface);
        }
    }

    /** Read by the screens opening this one so the class is loaded first; no style is applied. */
    public static final int DEFAULT_STYLE = 0;
}
