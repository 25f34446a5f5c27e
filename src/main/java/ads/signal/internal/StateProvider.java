package ads.signal.internal;

/**
 * Source of the current signal snapshot, used when the matching task has not succeeded.
 */
public interface StateProvider {

  /**
   * Retrieves the signal snapshot.
   */
  SignalSnapshot getState();

}
