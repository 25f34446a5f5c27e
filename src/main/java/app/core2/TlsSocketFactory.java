/*
 * Wraps the socket factory of a TLSv1.2 SSLContext and limits each SSL socket it creates to the
 * TLSv1.1 and TLSv1.2 protocols. Every createSocket overload lets the delegate create the socket,
 * then passes the result through enableTls. Cipher suites come unchanged from the delegate.
 */
package app.core2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory
{
    public SSLSocketFactory delegate;



    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }



    public final Socket enableTls(Socket socket) {
        // A null or non-SSL socket is returned unchanged.
        if (socket != null && socket instanceof SSLSocket) {
            // Only these two protocols stay enabled, so a server offering only older versions
            // fails the handshake. A name the socket does not support makes setEnabledProtocols
            // throw IllegalArgumentException.
            String[] list = {"TLSv1.1", "TLSv1.2"};
            ((SSLSocket)socket).setEnabledProtocols(list);
        }

        return socket;
    }



    public Socket createSocket() throws IOException {
        Socket psocket = this.delegate.createSocket();
        return this.enableTls(psocket);
    }



    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }



    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }



    /**
     * Layers TLS over an already connected socket; with autoClose true, closing the result also
     * closes the given socket.
     */
    public Socket createSocket(Socket socket, String string, int port, boolean autoClose) throws IOException {
        Socket sock = this.delegate.createSocket(socket, string, port, autoClose);
        return this.enableTls(sock);
    }



    public Socket createSocket(String string, int port) throws IOException {
        Socket sock = this.delegate.createSocket(string, port);
        return this.enableTls(sock);
    }



    public Socket createSocket(String string, int port, InetAddress address, int localPort) throws IOException {
        Socket sock = delegate.createSocket(string, port, address, localPort);
        return this.enableTls(sock);
    }



    public Socket createSocket(InetAddress address, int port) throws IOException {
        Socket sock = this.delegate.createSocket(address, port);
        return this.enableTls(sock);
    }



    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket sock = this.delegate.createSocket(address, port, localAddress, localPort);
        return this.enableTls(sock);
    }
}
