package iobuffer;

import java.io.OutputStream;

/**
 * OutputStream that appends everything written to it to a {@link WriteBuffer}; the bytes are in
 * the buffer as soon as they are written.
 */
public final class BufferOutputStream extends OutputStream {

    private final WriteBuffer buffer;

    public BufferOutputStream(WriteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.write(b);
    }

    @Override
    public void write(byte[] source, int offset, int byteCount) {
        buffer.write(source, offset, byteCount);
    }
}
