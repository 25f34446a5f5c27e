/*
 * Collects display facts for choosing layouts and image sizes. The constructor reads the
 * screen-size class, density and two filter dimensions from the given context, while most query
 * methods read the system-wide configuration through Resources.getSystem() on each call, so their
 * answers can differ from the context's. The maximum resolution is fixed during construction, and
 * the platform object is built on first request and then shared.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;

import com.prinorix.app.App;
import com.starmedia.lava.R;
import timber.log.Timber;

public class DeviceInfo {
    private static final String CAT = "Device";
    public final int baseWidth;
    public final String screenSize;
    public int densityDpi;
    /**
     * Both defaults are replaced in the constructor by the filter_fractional_width and
     * filter_pixel_size resource values.
     */
    public float fractionalWidth = 0.02f;
    public float pixelSize = 30;

    public DeviceInfo(Context context) {
        // Masking with 15 keeps the size class: 1 small, 2 normal, 3 large, 4 extra large.
        int screenSize = context.getResources().getConfiguration().screenLayout & 15;
        if (screenSize == 4) {
            this.screenSize = "xlarge";
            Timber.tag(CAT).d("Screen Size: X-Large", new Object[0]);
        } else if (screenSize != 2) {
            this.screenSize = screenSize != 1 ? "large" : "small";
        } else {
            this.screenSize = "normal";
            Timber.tag(CAT).d("Screen Size: Normal", new Object[0]);
        }
        this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        Point size = new Point();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(size);
        // Fixed at 720 whatever the display measures.
        this.baseWidth = 720;
        TypedValue tv = new TypedValue();
        context.getResources().getValue(R.dimen.filter_pixel_size, tv, true);
        this.pixelSize = tv.getFloat();
        context.getResources().getValue(R.dimen.filter_fractional_width, tv, true);
        this.fractionalWidth = tv.getFloat();
    }

    public String getDeviceType() {
        return isTv() ? "tv" : isTablet() ? "tablet" : "handset";
    }

    public int getDensityBucket() {
        // Example: 320 dpi gives 480 on an xlarge screen and 240 otherwise; 120 dpi gives 114
        // unless the screen is xlarge.
        if (this.densityDpi >= 480 || (this.densityDpi >= 320 && "xlarge".equals(this.screenSize))) {
            return 480;
        }
        return (this.densityDpi == 120 && !"xlarge".equals(this.screenSize)) ? 114 : 240;
    }

    public boolean isTablet() {
        // Reads the system configuration, not the screenSize field, so the two can disagree.
        return (Resources.getSystem().getConfiguration().screenLayout & 15) >= 3;
    }


    /**
     * The largest video height the panel shows (the short side of the display, e.g. 1080 or
     * 2160).
     */
    public int maxResolution = readMaxResolution();

    public Platform platform;

    /**
     * Runs as a field initializer, before the constructor body. Example: a recorded 1920x1080
     * display gives 1080; with no App.instance or a zero side it uses the system metrics.
     */
    private static int readMaxResolution() {
        App app = App.instance;
        Point display = app != null ? app.displaySize : null;
        if (display != null && display.x > 0 && display.y > 0) {
            return Math.min(display.x, display.y);
        }
        android.util.DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public boolean isTv() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Large and extra-large screens (of the app's own configuration).
     */
    public boolean isLargeScreen() {
        return "large".equals(screenSize) || "xlarge".equals(screenSize);
    }

    /**
     * Tablets get the larger layouts.
     */
    public boolean isEnabled() {
        return isTablet();
    }

    /**
     * Key of this kind of device in per-device config: "tv", "tablet" or "handset".
     */
    public String getKey() {
        // Gives the same result as getDeviceType, which already checks for TV first.
        return isTv() ? "tv" : getDeviceType();
    }

    public boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Whether the user has turned automatic rotation off.
     */
    public boolean isLocked() {
        App app = App.instance;
        if (app == null) {
            return false;
        }
        // A missing setting defaults to 1, counting as rotation on; with no App.instance the
        // answer is false.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) == 0;
    }

    /**
     * Width in pixels requested for content thumbnails ("content_thumb_width"): the short side of
     * the display, the widest a thumbnail is shown.
     */
    public int getContentThumbWidth() {
        android.util.DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Recomputed on each call, e.g. 1080 for a 1080x2340 panel.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getWidth() {
        return getContentThumbWidth();
    }

    public int getThumbnailWidth() {
        return getContentThumbWidth();
    }

    /**
     * Synchronized so racing first calls build one Platform; a value stored in the public field
     * directly is returned as is.
     */
    public synchronized Platform getPlatform() {
        if (platform == null) {
            platform = new Platform(App.instance);
        }
        return platform;
    }

    public Platform getConfig() {
        return getPlatform();
    }

    /**
     * The device itself; callers reach its platform as getDevice().getPlatform().
     */
    public DeviceInfo getDevice() {
        return this;
    }

    /**
     * Large screens lay players out side by side, sized from their height.
     */
    public boolean isWideLayout() {
        return isLargeScreen();
    }
}
