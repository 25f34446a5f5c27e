// Adapter: libthrift's TServiceClient under the obfuscated name WhisperLink's bundled Thrift uses; extends org.apache.thrift.TServiceClient.
package o.a.a;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public abstract class k_2 extends TServiceClient {
    public k_2(TProtocol protocol) {
        super(protocol);
    }
}
