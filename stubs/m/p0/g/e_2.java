// Adapter: OkHttp's RealCall (okhttp3.internal.connection) under the obfuscated name the app casts to; hands on to okhttp3.Call.
package m.p0.g;

import java.io.IOException;

import m.f_2;
import m.g_2;
import m.k0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class e_2 implements f_2 {

    public final Call call;

    public e_2(Call call) {
        this.call = call;
    }

    /** enqueue(callback). */
    public void f(final g_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.a(e_2.this, new k0(response));
            }

            @Override
            public void onFailure(Call c, IOException e) {
                callback.b(e_2.this, e);
            }
        });
    }

    /** execute(). */
    public k0 g() throws IOException {
        return new k0(call.execute());
    }
}
