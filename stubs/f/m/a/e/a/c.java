// Stand-in for the Kochava core SDK's JsonElement under the obfuscated name the app uses: wraps a plain value.
package f.m.a.e.a;

import java.util.Objects;

public final class c implements d_2 {
    public final Object value;

    private c(Object value) {
        this.value = value;
    }

    /** fromObject */
    public static d_2 h(Object value) {
        return new c(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && Objects.equals(value, ((c) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
