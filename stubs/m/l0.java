// Adapter: OkHttp's ResponseBody (the type of m.k0.h; the code never names it); holds an okhttp3.ResponseBody.
package m;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class l0 {

    public final ResponseBody body;

    public l0(ResponseBody body) {
        this.body = body;
    }

    /** string(). */
    public String e() throws IOException {
        return body.string();
    }
}
