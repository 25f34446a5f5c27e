// Adapter: libthrift's TSocket under the obfuscated name WhisperLink's bundled Thrift uses; extends org.apache.thrift.transport.TSocket, with the fork's fields a (socket) and d (socket timeout) and unchecked write/flush.
package o.a.a.o;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import java.net.Socket;

public class d_2 extends TSocket {
    /** The socket this transport reads and writes. */
    public Socket a;
    /** The socket (read) timeout in ms. */
    public int d;

    public d_2(String host, int port, int socketTimeout, int connectTimeout) {
        super(host, port, socketTimeout, connectTimeout);
        // a and d are copies; setting TSocket's timeout later, or close() dropping its socket,
        // leaves them unchanged.
        this.a = getSocket();
        this.d = socketTimeout;
    }

    @Override
    public void open() throws TTransportException {
        super.open();
        a = getSocket();
    }

    // The fork's write and flush declare no checked exception; a TTransportException still
    // reaches the caller, unchecked.
    @Override
    public void write(byte[] buf, int off, int len) {
        try {
            super.write(buf, off, len);
        } catch (TTransportException e) {
            throw d_2.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (TTransportException e) {
            throw d_2.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
