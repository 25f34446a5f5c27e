package app.message.popup;

/**
 * An ad screen that asks before leaving the app for an ad's link: it continues the ad or leaves,
 * as the user chooses in the leave-app dialog.
 */
public interface AdsEventSource extends DialogActionCallback {
}
