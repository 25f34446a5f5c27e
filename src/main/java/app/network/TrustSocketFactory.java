/*
 * SSL socket factory for the Apache client. Its TLS context accepts a server chain if either the
 * system trust store or the supplied keystore accepts it. Both createSocket overrides take sockets
 * from that context, so https connections made through AppHttpClient go through
 * CompositeTrustManager.
 */
package app.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustSocketFactory extends SSLSocketFactory {
    /**
     * Created when the instance is built; the NoSuchAlgorithmException from getInstance is why the
     * constructor declares that exception.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(null, null, null, null, null, null);
        // Only the composite trust manager is supplied; the key managers and the random source
        // come from the installed defaults.
        this.sslContext.init(null, new TrustManager[]{new CompositeTrustManager(truststore)}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    // Accepts a certificate if the system trust store or any of the given key stores trusts it
    public static class CompositeTrustManager implements X509TrustManager {
        /**
         * The system default managers come first, then those from each keystore in argument order.
         */
        public ArrayList<X509TrustManager> trustManagers = new ArrayList<>();

        public CompositeTrustManager(KeyStore... keystores) {
            ArrayList<TrustManagerFactory> trustFactories = new ArrayList<>();

            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null keystore initializes the factory with the platform's default certificate
                // authorities.
                tmf.init((KeyStore) null);
                trustFactories.add(tmf);

                for (KeyStore trustStore : keystores) {
                    tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(trustStore);
                    trustFactories.add(tmf);
                }
            } catch (Exception e) {
                // Any failure while building the factories is rethrown unchecked, so construction
                // of TrustSocketFactory fails.
                throw new RuntimeException(e);
            }

            for (final TrustManagerFactory tmf : trustFactories) {
                for (final TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        this.trustManagers.add((X509TrustManager) tm);
                    }
                }
            }

            // An empty list would make checkServerTrusted reject every chain, so construction
            // fails instead.
            if (this.trustManagers.size() == 0) {
                throw new RuntimeException("Couldn't find any X509TrustManagers");
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Client chains are checked only by the first collected manager, which is the system
            // default one when that factory yields an X509 manager.
            this.trustManagers.get(0).checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The first manager that accepts the chain ends the check; rejections from earlier
            // managers are discarded.
            Iterator<X509TrustManager> iterator = this.trustManagers.iterator();

            while (iterator.hasNext()) {
                X509TrustManager trustManager = iterator.next();

                try {
                    trustManager.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                }
            }

            // Thrown without a message when no manager accepted the chain.
            throw new CertificateException();
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            ArrayList<X509Certificate> issuers = new ArrayList<>();
            Iterator<X509TrustManager> iterator = this.trustManagers.iterator();

            while (iterator.hasNext()) {
                X509TrustManager trustManager = iterator.next();
                // Issuers from all managers are concatenated, so the same certificate can appear
                // more than once.
                issuers.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
            }

            return issuers.toArray(new X509Certificate[issuers.size()]);
        }
    }
}
