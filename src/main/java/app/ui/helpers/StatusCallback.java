/*
 * Two notifications: a start that carries no data, and a finish that carries a string.
 */
package app.ui.helpers;

public interface StatusCallback {
    void onStarted();

    void onFinished(String str);
}
