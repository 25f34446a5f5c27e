// Adapter: libthrift's TServiceClientFactory under the obfuscated name WhisperLink's bundled Thrift uses; extends org.apache.thrift.TServiceClientFactory.
package o.a.a;

import org.apache.thrift.TServiceClientFactory;

public interface l_2<T extends k_2> extends TServiceClientFactory<T> {
}
