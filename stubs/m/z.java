// Adapter: OkHttp's Headers under the obfuscated name the app uses; hands on to okhttp3.Headers.
package m;

import okhttp3.Headers;

public final class z {

    public final Headers headers;

    public z(Headers headers) {
        this.headers = headers;
    }

    /** name(index). */
    public String i(int index) {
        return headers.name(index);
    }

    /** value(index). */
    public String m(int index) {
        return headers.value(index);
    }

    public int size() {
        return headers.size();
    }
}
