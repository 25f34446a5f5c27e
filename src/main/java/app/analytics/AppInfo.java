/*
 * Read once from the PackageManager at construction. All fields are final, so this object never
 * sees a later update of the installed app.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import timber.log.Timber;

/**
 * What the analytics backends are told about the app: its package, name and version.
 */
public class AppInfo {
    public final String packageName;
    public final String appName;
    public final String versionName;
    public final long versionCode;

    public AppInfo(Context context) {
        this.packageName = context.getPackageName();
        this.appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        String name = null;
        long code = 0L;
        // If the package cannot be found, the failure is only logged: versionName stays null and
        // versionCode stays 0, and the constructor does not throw.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            name = info.versionName;
            // The int versionCode widens into the long field.
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e);
        }
        this.versionName = name;
        this.versionCode = code;
    }
}
