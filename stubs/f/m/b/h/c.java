// Stand-in for the Kochava Tracker SDK's EventType under the obfuscated name the app uses.
package f.m.b.h;

public enum c {
    PURCHASE, REGISTRATION_COMPLETE, START_TRIAL, SUBSCRIBE
}
