/*
 * Turns accelerometer readings into portrait or landscape: the sensor listener compares gravity on
 * the x and y axes, keeps the last state when neither is clearly dominant, and on a change stores
 * it in the static portrait flag and tells the listeners. Listeners are held weakly, so one that
 * has been collected drops out at the next notification. The shared instance is built lazily on
 * the application context.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.prinorix.app.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows how the device is held, from the accelerometer, and tells its listeners when it turns
 * between portrait and landscape (the players go full screen on landscape). Listeners register
 * themselves in listeners; the sensor listener is registered while there are any.
 */
public final class OrientationManager {

    /**
     * Told the new orientation (Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE).
     */
    public interface OrientationListener {
        void onOrientationChanged(int orientation);

        /**
         * A change of orientation is asked for without the device turning (the player goes
         * in or out of full screen).
         */
        void onRotationRequested();
    }

    /** Gravity (m/s²) along an axis needed before the device counts as turned that way. */
    public static final float TURN_THRESHOLD = 7.0f;

    /**
     * portrait is static, so every instance and isPortrait share the same state.
     */
    public static OrientationManager instance;
    public static boolean portrait = true;

    public final List<WeakReference<OrientationListener>> listeners = new ArrayList<>();
    public final SensorManager sensorManager;
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Readings from any other sensor are ignored.
            if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            // Absolute values, so upside down still counts as portrait and either side as
            // landscape.
            float x = Math.abs(event.values[0]);
            float y = Math.abs(event.values[1]);
            boolean nowPortrait;
            // Example: x 9.5 and y 1.2 give landscape; x 5 and y 6 are both below the threshold of
            // 7 and change nothing.
            if (y > TURN_THRESHOLD && y > x) {
                nowPortrait = true;
            } else if (x > TURN_THRESHOLD && x > y) {
                nowPortrait = false;
            } else {
                // Flat or in between: keep the last orientation.
                return;
            }
            // Listeners hear only actual changes, not every reading.
            if (nowPortrait != portrait) {
                portrait = nowPortrait;
                notifyListeners(nowPortrait ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
            }
        }

        // Accuracy changes play no part in the decision.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public OrientationManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Starts from the screen's current orientation, so anything but landscape, undefined
        // included, counts as portrait.
        portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static synchronized OrientationManager getInstance() {
        if (instance == null) {
            // Built on App.instance, so it lives as long as the application.
            instance = new OrientationManager(App.instance);
        }
        return instance;
    }

    /**
     * Whether the device is held upright, as last seen by the sensor (or the screen's
     * orientation before any reading).
     */
    public static boolean isPortrait() {
        return portrait;
    }

    /**
     * The registered reference to the listener; null when it is not registered.
     */
    public WeakReference<OrientationListener> findListener(OrientationListener listener) {
        for (WeakReference<OrientationListener> reference : listeners) {
            // Matched by identity, not equals.
            if (reference.get() == listener) {
                return reference;
            }
        }
        return null;
    }

    /**
     * Tells every live listener; references whose listener is gone are dropped.
     */
    public void notifyListeners(int orientation) {
        // Walks a copy, so removing cleared references, or a listener changing the list from its
        // callback, does not disturb the loop.
        for (WeakReference<OrientationListener> reference : new ArrayList<>(listeners)) {
            OrientationListener listener = reference.get();
            if (listener == null) {
                listeners.remove(reference);
            } else {
                listener.onOrientationChanged(orientation);
            }
        }
    }
}
