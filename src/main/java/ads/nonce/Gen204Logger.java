/*
 * Builds a logging ping URL from fixed logger data plus per-event parameters and sends it on a new
 * PingThread without waiting for the result. The constructor copies the four values once;
 * logErrorCode checks shouldLog, while sendGen204 does not check it.
 */
package ads.nonce;

import android.net.Uri;

import ads.signal.internal.eb;
import ads.signal.internal.fb;

import java.util.Map;
import java.util.Random;

public final class Gen204Logger {

	// True for about one process in a hundred.
	public static final boolean sampled = new Random().nextInt(100) <= 0;

	public final String palVersion;
	public final String sdkVersion;
	public final String correlator;
	public final boolean shouldLog;

	public Gen204Logger(final LoggerData loggerData) {
		// The cast needs a Gen204LoggerData, and any other LoggerData subtype throws
		// ClassCastException.
		Gen204LoggerData data = (Gen204LoggerData) loggerData;
		this.palVersion = data.palVersion;
		this.sdkVersion = data.sdkVersion;
		this.correlator = data.correlator;
		this.shouldLog = data.shouldLog;
	}

	public final void logErrorCode(int errorCode) {
		if(!this.shouldLog) {
			return;
		}

		// For example, errorCode 7 gives errcode=7, and ERROR_EVENT adds lid=2.
		fb params = fb.a("errcode", String.valueOf(errorCode));
		this.sendGen204(NonceEventType.ERROR_EVENT, params);

	}

	public final void sendGen204(NonceEventType nonceEventType, Map<String, String> params) {

		eb paramsBuilder = new eb();
		paramsBuilder.b(params);
		paramsBuilder.a("sdkv", this.sdkVersion);
		paramsBuilder.a("palv", this.palVersion);
		paramsBuilder.a("c", this.correlator);
		paramsBuilder.a("lid", nonceEventType.eventId);
		paramsBuilder.a("id", "pal_native");

		params = paramsBuilder.c();

		Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204").buildUpon();

        // Keys and values are appended in the built map's iteration order, and Uri.Builder
        // percent-encodes each one.
        for (Object key : params.keySet()) {
            buildUpon.appendQueryParameter((String) key, (String) params.get(key));
        }

		String gen204Url = buildUpon.build().toString();

		new PingThread(gen204Url).start();
	}
}
