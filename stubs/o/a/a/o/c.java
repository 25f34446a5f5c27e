// Adapter: libthrift's TServerTransport under the obfuscated name WhisperLink's bundled Thrift uses; extends org.apache.thrift.transport.TServerTransport.
package o.a.a.o;

import org.apache.thrift.transport.TServerTransport;

public abstract class c extends TServerTransport {
}
