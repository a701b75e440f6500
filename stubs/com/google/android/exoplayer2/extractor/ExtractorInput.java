package com.google.android.exoplayer2.extractor;

import java.io.EOFException;
import java.io.IOException;

/**
 * Stand-in for ExoPlayer's ExtractorInput (an interface there, a class over a byte array here).
 * readFully reads and peekFully peeks: each copies length bytes, or returns false when
 * allowEndOfInput is set and no byte is left, or throws EOFException when fewer than length bytes
 * are left. A read moves the peek position to the read position.
 */
public class ExtractorInput {
    public final byte[] data;
    public int position;
    public int peekPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException {
        if (!copy(peekPosition, target, offset, length, allowEndOfInput)) {
            return false;
        }
        peekPosition += length;
        return true;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException {
        if (!copy(position, target, offset, length, allowEndOfInput)) {
            return false;
        }
        position += length;
        peekPosition = position;
        return true;
    }

    private boolean copy(int from, byte[] target, int offset, int length, boolean allowEndOfInput)
            throws EOFException {
        if (allowEndOfInput && from == data.length) {
            return false;
        }
        if (data.length - from < length) {
            throw new EOFException();
        }
        System.arraycopy(data, from, target, offset, length);
        return true;
    }
}
