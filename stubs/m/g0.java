// Adapter: OkHttp's Request under the obfuscated name the app uses; holds an okhttp3.Request, built by its Builder a.
package m;

import okhttp3.Request;

public final class g0 {

    public final Request request;

    public g0(Request request) {
        this.request = request;
    }

    /** Request.Builder. */
    public static final class a {

        private final Request.Builder builder = new Request.Builder();

        /** build(). */
        public g0 a() {
            return new g0(builder.build());
        }

        /** addHeader(name, value). */
        public a b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** url(url). */
        public a f(String url) {
            builder.url(url);
            return this;
        }
    }
}
