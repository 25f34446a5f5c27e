// Adapter: Gson's Gson under the obfuscated name the app uses; hands on to com.google.gson.Gson.
package f.j.e;

import com.google.gson.Gson;

public final class k_2 {

    public final Gson gson;

    /** new Gson(). */
    public k_2() {
        this(new Gson());
    }

    /** Wraps a Gson the app built with the real GsonBuilder. */
    public k_2(Gson gson) {
        this.gson = gson;
    }

    /** fromJson(json, type). */
    public <T> T d(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** toJson(object). */
    public String i(Object object) {
        return gson.toJson(object);
    }
}
