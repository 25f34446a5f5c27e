/*
 * Base request holding the target URI and the response body text.
 */
package app.network;

import java.net.URI;

public abstract class RequestData {
	public URI uri;
	public String body;
}
