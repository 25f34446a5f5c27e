// Adapter: OkHttp's Callback under the obfuscated name the app implements; m.p0.g.e_2 hands okhttp3.Callback calls on to it.
package m;

import java.io.IOException;

public interface g_2 {

    /** onResponse(call, response). */
    void a(f_2 call, k0 response) throws IOException;

    /** onFailure(call, e). */
    void b(f_2 call, IOException e);
}
