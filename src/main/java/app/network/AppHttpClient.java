/*
 * Apache HttpClient that uses plain sockets for http on port 80 and, for https on port 443, a
 * TrustSocketFactory built from a keystore bundled as a raw resource. The thread-safe connection
 * manager lets the one shared client held in DeviceCapabilities serve several requests at once.
 */
package app.network;

import android.content.Context;

import com.starmedia.lava.R;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class AppHttpClient extends DefaultHttpClient {
    public final Context context;

    public AppHttpClient(Context context) {
        this.context = context;
    }

    /**
     * Called by the DefaultHttpClient base class when it first needs a connection manager. Any
     * keystore or socket-factory failure becomes an AssertionError, which is an Error and so
     * escapes handlers that catch Exception.
     */
    public ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        PlainSocketFactory http = PlainSocketFactory.getSocketFactory();
        registry.register(new Scheme("http", http, 80));

        try {
            KeyStore keystore = KeyStore.getInstance("BKS");
            InputStream in = this.context.getResources().openRawResource(R.raw.tgkeystore);

            try {
                keystore.load(in, "KEYSTORE_PASSWORD".toCharArray());
            } finally {
                in.close();
            }

            TrustSocketFactory https = new TrustSocketFactory(keystore);
            https.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            registry.register(new Scheme("https", https, 443));
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        HttpParams parameters = this.getParams();
        return new ThreadSafeClientConnManager(parameters, registry);
    }
}
