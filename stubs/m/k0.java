// Adapter: OkHttp's Response under the obfuscated name the app uses; holds an okhttp3.Response.
package m;

import okhttp3.Response;

public final class k0 {

    public final Response response;
    /** code(). */
    public final int e;
    /** headers(). */
    public final z g;
    /** body(). */
    public final l0 h;

    public k0(Response response) {
        this.response = response;
        this.e = response.code();
        this.g = new z(response.headers());
        this.h = response.body() == null ? null : new l0(response.body());
    }

    /** isSuccessful(). */
    public boolean c() {
        return response.isSuccessful();
    }
}
