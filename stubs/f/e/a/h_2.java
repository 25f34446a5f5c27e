// Adapter: Glide's RequestManager under the obfuscated name the app uses; hands on to com.bumptech.glide.RequestManager.
package f.e.a;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class h_2 {

    private final RequestManager manager;

    h_2(RequestManager manager) {
        this.manager = manager;
    }

    /** asBitmap(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public g_2 l() {
        return new g_2((RequestBuilder) manager.asBitmap());
    }

    /** asDrawable(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public g_2 m() {
        return new g_2((RequestBuilder) manager.asDrawable());
    }

    /** load(Integer): a resource id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public g_2 o(int resourceId) {
        return new g_2((RequestBuilder) manager.load(Integer.valueOf(resourceId)));
    }
}
