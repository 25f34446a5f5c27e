/*
 * Concrete parental controls screen that supplies fragment_parent_controls. It adds a cellular
 * video resolution cap toggle when the config provides a resolution. It also wires the effect and
 * music volume seek bars to FavoriteHelper, where each level is stored as a decimal string.
 */
package app.ui.parental;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.ui.helpers.FavoriteHelper;

public class ParentControlsFragment extends ParentControlsBaseFragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parent_controls;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the config yields a null or empty resolution, the label and toggle keep whatever
        // visibility the layout gives them.
        String videoResolution = configMaybe.f(AppConfig2::getVideoResolutionCellularMax).j(null);
        if (!TextUtils.isEmpty(videoResolution)) {
            resolutionLabel.setVisibility(View.VISIBLE);
            videoResolutionToggle.setVisibility(View.VISIBLE);
            // The resolution value is formatted into the string resource, and the typeface is
            // applied again after the new text is set.
            resolutionLabel.setText(getResources().getString(R.string.video_resolution_cellular_max, videoResolution));
            applyTypeface(resolutionLabel);
            // The saved boolean defaults to false and is restored before VideoResolutionListener
            // is attached, so restoring writes nothing.
            videoResolutionToggle.setChecked(FavoriteHelper.getBoolean("param_video_resolution_cellular_max_enabled", false));
            videoResolutionToggle.setOnCheckedChangeListener(VideoResolutionListener.INSTANCE);
        }
    }

    @Override
    public void setupControls(final View rootView) {
        // Levels default to "100" when not stored; a stored value that isn't an integer makes
        // Integer.parseInt throw NumberFormatException. Progress is set before the listener is
        // attached, so the initial value isn't written back.
        effectVolumeSeekBar.setProgress(Integer.parseInt(FavoriteHelper.getStringOrDefault("p_effect_volume", "100")));
        effectVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is saved, including each step of a drag and programmatic
                // changes, since fromUser is ignored.
                FavoriteHelper.putString("p_effect_volume", String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        applyTypeface(effectsVolumeLabel);
        applyTypeface(musicVolumeLabel);
        musicVolumeSeekBar.setProgress(Integer.parseInt(FavoriteHelper.getStringOrDefault("p_music_volume", "100")));
        musicVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FavoriteHelper.putString("p_music_volume", String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
