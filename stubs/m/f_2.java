// Adapter: OkHttp's Call under the obfuscated name the app uses (a type only; m.p0.g.e_2 hands on to okhttp3.Call).
package m;

public interface f_2 {
}
