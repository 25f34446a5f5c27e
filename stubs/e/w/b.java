// Adapter: androidx.multidex's MultiDexApplication under the obfuscated name the app extends; is the real MultiDexApplication.
package e.w;

import androidx.multidex.MultiDexApplication;

public class b extends MultiDexApplication {
}
