// Stand-in for the Kochava Tracker SDK's TrackerApi (attribution service, not rebuilt) under the obfuscated name the app uses.
package f.m.b;

public interface c {
}
