/*
 * KeyResolver that answers a reference key with the Android string resource of the same name,
 * looked up through the given Context.
 */
package app.config.reflect;

import android.content.Context;

import f.g.a.j_2;
import app.ui.helpers.ViewUtils;
import timber.log.Timber;

public class ContextResolver implements app.config.reflect.PlistLoader.KeyResolver {
    private final Context context;

    public ContextResolver(Context context) {
        this.context = context;
    }

    @Override
    public j_2 resolve(String key) throws PlistException {
        int id = ViewUtils.getStringResourceId(this.context, key);
        // An id of 0 means no such resource; throwing PlistException lets
        // PlistLoader.resolveReference try its next resolver.
        if (id == 0) {
            throw new PlistException("couldn't resolve string '" + key + "'");
        }

        String strVal;
        try {
            strVal = this.context.getString(id);
        }
        catch (Exception e) {
            // A failing getString is only logged, and the key then resolves to an empty string
            // instead of failing.
            Timber.d(e);
            strVal = "";
        }

        return j_2.h(strVal);
    }
}
