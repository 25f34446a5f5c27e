// Adapter: libthrift's TIOStreamTransport under the obfuscated name WhisperLink's bundled Thrift uses; an e_2 (TTransport) whose stream work is handed to org.apache.thrift.transport.TIOStreamTransport.
package o.a.a.o;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.InputStream;
import java.io.OutputStream;

public class a extends e_2 {
    protected InputStream inputStream_;
    protected OutputStream outputStream_;

    // a view over the streams as they are now; subclasses set the fields directly
    private TIOStreamTransport io() {
        return new TIOStreamTransport(inputStream_, outputStream_);
    }

    @Override
    public boolean isOpen() {
        return io().isOpen();
    }

    @Override
    public void open() throws TTransportException {
        io().open();
    }

    @Override
    public void close() {
        io().close();
        inputStream_ = null;
        outputStream_ = null;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        return io().read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        io().write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        io().flush();
    }
}
