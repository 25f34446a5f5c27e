// Adapter: OkHttp's OkHttpClient under the obfuscated name the app uses; hands on to okhttp3.OkHttpClient.
package m;

import okhttp3.OkHttpClient;

public final class e0 {

    public final OkHttpClient client;

    /** new OkHttpClient(builder). */
    public e0(a builder) {
        this.client = builder.builder.build();
    }

    /** newCall(request). */
    public f_2 a(g0 request) {
        return new m.p0.g.e_2(client.newCall(request.request));
    }

    /** OkHttpClient.Builder. */
    public static final class a {

        public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    }
}
