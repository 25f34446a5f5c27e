// Adapter: libthrift's TTransport under the obfuscated name WhisperLink's bundled Thrift uses; extends org.apache.thrift.transport.TTransport and adds the fork's getPeerAppId().
package o.a.a.o;

import org.apache.thrift.transport.TTransport;

public abstract class e_2 extends TTransport {
    /** The app id of the peer at the other end; null where the transport cannot tell. */
    public String getPeerAppId() {
        return null;
    }
}
