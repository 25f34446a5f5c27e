package app.video;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the device's rotation into view gestures for 360 (monoscopic) video: while attached, each
 * rotation-sensor change is handed to the view as a drag by the change of yaw, pitch and roll in
 * degrees, so the picture follows the way the device is held. Flat video is not followed.
 */
public class SurfaceGestures implements SensorEventListener {

    /**
     * What the surface does with gestures: a drag (in degrees for 360 video), a scale and a tap.
     */
    public interface SurfaceGestureListener {
        void onDrag(float dX, float dY, float plusX);

        void onScale(float dScaleX, float dScaleY, float scale);

        void onTap();
    }

    /** Whether the current video is monoscopic 360 video; only then is the device followed. */
    public boolean monoscopic = false;
    public SensorManager sensorManager;
    public SurfaceGestureListener view;

    public final float[] rotationMatrix = new float[16];
    public final float[] orientation = new float[3];
    /** The last yaw, pitch and roll in degrees, or none before the first reading. */
    public float[] lastAngles;

    /**
     * Starts following the device for the view, when the video is monoscopic and the device has a
     * rotation sensor. A second attach replaces the earlier view.
     */
    public void attach(Context context, SurfaceGestureListener view) {
        this.view = view;
        if (!monoscopic || context == null) {
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            if (sensor == null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            if (sensor == null) {
                sensorManager = null;
                return;
            }
            lastAngles = null;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Stops following the device, as when its player pauses or is released.
     */
    public void detach() {
        view = null;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SurfaceGestureListener target = view;
        if (target == null || event.values == null) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float[] angles = new float[]{
                (float) Math.toDegrees(orientation[0]),
                (float) Math.toDegrees(orientation[1]),
                (float) Math.toDegrees(orientation[2])};
        if (lastAngles != null) {
            target.onDrag(wrap(angles[0] - lastAngles[0]), wrap(angles[1] - lastAngles[1]),
                    wrap(angles[2] - lastAngles[2]));
        }
        lastAngles = angles;
    }

    /**
     * A change of angle across the +-180 degree line, e.g. 179 to -179, is the short way round
     * (2 degrees), not 358.
     */
    public static float wrap(float degrees) {
        if (degrees > 180f) {
            return degrees - 360f;
        }
        if (degrees < -180f) {
            return degrees + 360f;
        }
        return degrees;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
