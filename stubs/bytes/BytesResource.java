package bytes;

import resources.Resource;

/**
 * Stand-in for a resource holding a byte array.
 */
public final class BytesResource implements Resource<byte[]> {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
