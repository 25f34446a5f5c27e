// Stand-in for the Kochava Tracker SDK's EventApi under the obfuscated name the app uses.
package f.m.b.h;

public interface b {
}
