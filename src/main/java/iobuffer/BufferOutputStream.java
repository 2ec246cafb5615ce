package iobuffer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream that appends everything written to it to a {@link WriteBuffer}. Flushing and
 * closing have nothing to push out: the bytes are in the buffer as soon as they are written.
 */
public final class BufferOutputStream extends OutputStream {

    private final WriteBuffer buffer;
    private boolean closed;

    public BufferOutputStream(WriteBuffer buffer) {
        if (buffer == null) {
            throw new NullPointerException("buffer == null");
        }
        this.buffer = buffer;
    }

    @Override
    public void write(int b) throws IOException {
        checkOpen();
        buffer.write(b);
    }

    @Override
    public void write(byte[] source, int offset, int byteCount) throws IOException {
        checkOpen();
        if (offset < 0 || byteCount < 0 || offset + byteCount > source.length) {
            throw new IndexOutOfBoundsException(
                    "offset=" + offset + " byteCount=" + byteCount + " length=" + source.length);
        }
        buffer.write(source, offset, byteCount);
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
    }
}
