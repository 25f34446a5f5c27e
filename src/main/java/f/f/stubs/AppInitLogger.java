package f.f.stubs;

/**
 * Only logs when constructed and holds no state.
 */
public class AppInitLogger {
    public AppInitLogger() {
        p.a.a.d.g("initialized");
    }
}
