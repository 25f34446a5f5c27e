// Stand-in for the Kochava core SDK's JsonElementApi under the obfuscated name the app uses.
package f.m.a.e.a;

public interface d_2 {
}
