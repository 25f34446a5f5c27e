/*
 * Event kinds for logging pings; each constant carries the string id that Gen204Logger.sendGen204
 * sends as the lid parameter.
 */
package ads.nonce;

public enum NonceEventType {

	NONCE_LOADED("1"),
	ERROR_EVENT("2"),
	NONCE_MANAGER_IMPRESSION("3"),
	NONCE_MANAGER_CLICK("4"),
	NONCE_MANAGER_TOUCH("5");

	public final String eventId;

	private NonceEventType(String eventId) {
		this.eventId = eventId;
	}
}
