// Adapter: Glide's RequestBuilder under the obfuscated name the app uses; the model and listener fields the
// app sets directly are handed on to com.bumptech.glide.RequestBuilder when the request is started.
package f.e.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.concurrent.Executor;

public class g_2 {

    private RequestBuilder<Object> builder;

    /** The model (what load(..) was given). */
    public Object Q;
    /** Whether Q was set. */
    public boolean T;
    /** The request listeners. */
    public List<Object> R;

    g_2(RequestBuilder<Object> builder) {
        this.builder = builder;
    }

    /** apply(options). */
    public g_2 a(f.e.a.p.e_2 options) {
        builder = builder.apply(options.options);
        return this;
    }

    /** placeholder(resourceId). */
    public g_2 e(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    /** override(width, height). */
    public g_2 h(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    /** override(size). */
    public g_2 i(int size) {
        builder = builder.override(size);
        return this;
    }

    /** into(target); the options are this request, the listener is added when given. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Y extends Target> Y t(Y target, f.e.a.p.d_2 listener, g_2 options, Executor executor) {
        // The options and executor arguments are not used: the request is built from this builder
        // alone, while Glide's into takes its options and callback executor from them.
        RequestBuilder<Object> request = prepared();
        if (listener != null) {
            request = request.addListener(listener);
        }
        return (Y) request.into((Target<Object>) target);
    }

    /** into(imageView). */
    public void u(ImageView view) {
        prepared().into(view);
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<Object> prepared() {
        RequestBuilder<Object> request = builder;
        if (T) {
            request = request.load(Q);
        }
        if (R != null) {
            for (Object listener : R) {
                request = request.addListener((RequestListener<Object>) listener);
            }
        }
        return request;
    }
}
