// Stand-in for the Kochava core SDK's key/value store API under the obfuscated name the app uses.
package f.m.a.c.a;

public interface c {
}
