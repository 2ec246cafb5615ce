package iobuffer;

import okio.Buffer;
import okio.ByteString;

/**
 * In-memory byte sink that grows as bytes are written. {@link #readByteString()} drains what has
 * been written so far, so a second call returns only bytes written after the first.
 */
public final class WriteBuffer {

    private final Buffer bytes = new Buffer();

    public void write(int b) {
        bytes.writeByte(b);
    }

    public void write(byte[] source, int offset, int byteCount) {
        bytes.write(source, offset, byteCount);
    }

    /**
     * Removes every buffered byte and returns them as one immutable ByteString.
     */
    public ByteString readByteString() {
        return bytes.readByteString();
    }
}
