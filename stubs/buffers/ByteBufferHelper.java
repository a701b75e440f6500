package buffers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for a byte buffer helper: a shared scratch array slot and the view of a buffer's
 * backing array.
 */
public final class ByteBufferHelper {
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    /** A backing array with the offset and limit of the buffer that wraps it. */
    public static final class SafeArray {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
