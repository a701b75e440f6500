package media.varint;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import java.io.IOException;

/**
 * Decodes EBML variable-length integers.
 */
public final class VarintDecoder {

  /**
   * Indexed by length minus one: the marker bit of the first byte for a varint of that length.
   */
  public static final long[] LENGTH_MASKS = {
      0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L
  };

  public final byte[] buffer;
  public int varintLength, state;

  public VarintDecoder() {
    buffer = new byte[8];
  }

  /**
   * Decodes a long value.
   */
  public static long decodeValue(byte[] bytes, int length, boolean removeMask) {
    // For bytes 0x41 0x23 and length 2 this gives 0x123 with removeMask, and 0x4123 without.
    long value = bytes[0] & 0xFF;
    if (removeMask) {
      value &= ~LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      value = (value << 8) | (bytes[i] & 0xFFL);
    }
    return value;
  }

  /**
   * Decodes an unsigned variable-length integer.
   *
   * @param removeMask indicates whether to remove the mask for the parsed integer.
   * @param maxLength is the maximum length (in byte) for expected varint field.
   * @return the decoded varint, -2 if {@code maxLength} is not sufficient to decode the varint,
   *     or -1 if end of input is reached and {@code allowEndOfInput} is set true.
   */
  public long readVarint(
      ExtractorInput input, boolean allowEndOfInput, boolean removeMask, int maxLength)
      throws IOException, InterruptedException {
    // state 1 keeps varintLength when the later read threw, so a repeat call does not read the
    // first byte again.
    if (state == 0) {
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1;
      }

      varintLength = -1;
      for (int i = 0, mask = 0x80; i < 8; i++, mask >>>= 1) {
        if ((buffer[0] & 0xFF & mask) != 0) {
          varintLength = i + 1;
          break;
        }
      }

      // A zero first byte has no marker bit in its 8 positions.
      if (varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      state = 1;
    }

    // The first byte stays consumed; state is reset so the next call starts on a new varint.
    if (varintLength > maxLength) {
      state = 0;
      return -2;
    }

    if (varintLength != 1) {
      // The remaining bytes must be present; end of input is not allowed here.
      input.readFully(buffer, 1, varintLength - 1, false);
    }

    state = 0;
    return decodeValue(buffer, varintLength, removeMask);
  }

}
