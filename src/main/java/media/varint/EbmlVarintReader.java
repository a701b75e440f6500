/*
 * Decodes one EBML variable-length integer by peeking, so the input's read position stays put
 * while bytesRead grows by the bytes used. The leading zero bits of the first byte count the extra
 * bytes, and a zero first byte yields Long.MIN_VALUE.
 */
package media.varint;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads and parses EBML variable-length integers.
 */
public final class EbmlVarintReader {

  public final ParsableByteArray buffer;
  public int bytesRead;

  public EbmlVarintReader() {
    buffer = new ParsableByteArray(8);
  }

  public long readVarint(ExtractorInput input) throws IOException, InterruptedException {
    byte[] bytes = buffer.a;
    input.peekFully(bytes, 0, 1, false);

    int firstByte = bytes[0] & 0xFF;
    if (firstByte == 0) {
      return Long.MIN_VALUE;
    }

    int mask = 0x80;
    int bytesToRead = 0;
    while ((firstByte & mask) == 0) {
      mask >>= 1;
      bytesToRead++;
    }

    // For 0x41 0x05 the mask stops at 0x40 with one byte to follow, so the result is (0x01 << 8) |
    // 0x05 = 261.
    firstByte = firstByte & ~mask;
    input.peekFully(bytes, 1, bytesToRead, false);

    long result = firstByte;
    for (int i = 0; i < bytesToRead; i++) {
      result = (result << 8) | (bytes[1 + i] & 0xFF);
    }

    bytesRead += 1 + bytesToRead;
    return result;
  }

}
