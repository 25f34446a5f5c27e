// Adapter: Gson's JsonElement under the obfuscated name the app uses; holds a com.google.gson.JsonElement.
package f.j.e;

import com.google.gson.JsonElement;

public class q {

    public final JsonElement element;

    public q(JsonElement element) {
        this.element = element;
    }

    /** getAsString(). */
    public String m() {
        return element.getAsString();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
