package f.f.stubs;

/**
 * Only logs when constructed and holds no state.
 */
public class InitLogger {
  public InitLogger() {  p.a.a.d.g("initialized");}
}
