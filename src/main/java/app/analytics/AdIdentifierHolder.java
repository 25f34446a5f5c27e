/*
 * Keeps the advertising id and the do-not-track value in atomic references and returns fixed
 * defaults instead of null. ComScoreTracker.setup reads getDoNotTrack to choose its consent label.
 */
package app.analytics;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

public class AdIdentifierHolder implements AdIdentifierProvider {

	public final Context context;

	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final AtomicReference<String> idfa = new AtomicReference<>();
	public final AtomicReference<String> doNotTrack = new AtomicReference<>();

	public AdIdentifierHolder(Context context) {

		Timber.i("initialized");

		this.context = context;
	}

	public String getIdfa() {
		String v = idfa.get();
		Timber.d("getIDFA: %s", v);
		// With nothing stored, this returns the fixed constant string, so callers never get null.
		return v == null ? "00000000-0000-0000-0000-000000000000" : v;
	}

	public String getDoNotTrack() {
		String v = doNotTrack.get();
		Timber.d("getDNT: %s", v);
		// An unset value reads as "0", which ComScoreTracker.setup turns into cs_ucfr "1".
		return v == null ? "0" : v;
	}

	/** The advertising id (same as getIdfa). */
	public String getAdvertisingId() {
		return getIdfa();
	}
}
