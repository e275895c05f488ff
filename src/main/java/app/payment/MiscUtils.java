/*
 * Static helpers for Compose fonts, 64-bit packing, coroutine jobs and font metadata, plus a stack
 * trace trimmer. readFontMetadata reads big-endian table records to find the metadata table and
 * scans its data maps for a matching tag. It then switches to little-endian to locate a root table
 * and its vtable. trim is the only instance method; every other member, including the mutable
 * sharedState field, is static.
 */
package app.payment;

import androidx.compose.ui.text.font.ResourceFont;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.FontWeight;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.HashMap;

import metadata.FontMetadata;

public class MiscUtils implements stacktrace.StackTraceTrimmer {
  /**
   * Public and static, so every reader and writer shares one value.
   */
  public static shared.SharedState sharedState;

  public static ResourceFont newFontMatcher(
          final int fontWeight, final FontWeight fontResolver) {
    // Style and loading strategy are passed as 0, with an empty variation settings list.
    return new ResourceFont(fontWeight, fontResolver, 0, new FontVariation.Settings(), 0);
  }

  // Packs two ints into one long, the first one in the high 32 bits.
  public static final long packIntPair(final int high, final int low) {
    // Masking low to 32 unsigned bits stops a negative value from sign-extending over the high
    // half: high 1 and low -1 give 0x1FFFFFFFF.
    return low & 0xFFFFFFFFL | (long) high << 32;
  }

  public static kotlinx.coroutines.JobImpl newCoroutineJob() {
    // A null parent makes this a root job that no other job cancels.
    final kotlinx.coroutines.JobImpl e = new kotlinx.coroutines.JobImpl(null);

    return e;
  }

  public static FontMetadata readFontMetadata(final MappedByteBuffer fontBytes) throws IOException {
    // Working on a duplicate leaves the caller's position and byte order untouched; a buffer too
    // short for the reads throws BufferUnderflowException rather than IOException.
    final ByteBuffer buf = fontBytes.duplicate();
    buf.order(ByteOrder.BIG_ENDIAN);
    // Skip the 4-byte version field
    buf.position(buf.position() + /* I4_SIZE */ 4);
    final int fontCount = 0xFFFF & buf.getShort();

    // Check fontCount for maximum limit.
    if (fontCount > 100) {
      throw new IOException("Cannot read metadata.");
    }

    // Skip the remaining 6 bytes of the header
    buf.position(buf.position() + /* I2_SIZE */ 2 + /* I2_SIZE */2 + /* I2_SIZE */2);

    // -1 means not found; a real offset is masked to an unsigned value and so is never negative.
    long offset = -1;
    for (int i = 0; i < fontCount; ++i) {
      final int tag = buf.getInt();

      // skip checksum
      buf.position(buf.position() + /* I4_SIZE */ 4);

      final long off = 0xFFFFFFFFL & buf.getInt(); // unsigned

      // skip table length
      buf.position(buf.position() + /* I4_SIZE */ 4);

      // tag 'meta'
      if (1835365473 == tag) {
        offset = off;
        break;
      }
    }
    if (offset == -1) {
      throw new IOException("Cannot read metadata.");
    }

    // Go to the first record in META table.
    buf.position(buf.position() + (int) (offset - buf.position()));

    // Skip 12 bytes of the META table header
    buf.position(buf.position() + 12);

    // read the dataMapsCount
    final long dataMapsCount = 0xFFFFFFFFL & buf.getInt();

    for (int x = 0; x < dataMapsCount; ++x) {
      final int tag = buf.getInt();

      final long dataOffset = 0xFFFFFFFFL & buf.getInt(); // unsigned

      // skip the data_length
      buf.getInt(); // 4 bytes

      // tags 'Emji' and 'emji'
      if (1164798569 == tag || 1701669481 == tag) {
        // Data offsets count from the start of the metadata table, so the table offset is added to
        // them.
        buf.position((int) (dataOffset + offset));
        final FontMetadata metadata = new FontMetadata();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // Absolute getInt leaves the position in place, so the root table lies that many bytes
        // past the current position.
        final int stringOffset = buf.getInt(buf.position());
        metadata.tablePosition =
                buf.position() + stringOffset;

        metadata.buffer = buf;
        // The signed int at the table start is subtracted to reach the vtable, whose first short
        // holds its size.
        metadata.vtableStart = metadata.tablePosition - buf.getInt(metadata.tablePosition);
        metadata.vtableSize = metadata.buffer.getShort(metadata.vtableStart);

        return metadata;
      }
    }

    throw new IOException("Cannot read metadata.");
  }

  public static final long normalizeLong(final long arg) {
    return units.IntPairs.pack((int) (arg >> 32), (int) (arg & 0xFFFFFFFFL));
  }

  // Collapses repeated sequences of frames, keeping only a limited number of repetitions.
  @Override public StackTraceElement[] trim(StackTraceElement[] stackTraceElements) {
    // Maps each frame to the index where it was last seen, so the length of a repeat is the
    // distance back to that index.
    final HashMap<StackTraceElement, Integer> lastIndices = new HashMap<>();
    final StackTraceElement[] trimmed = new StackTraceElement[stackTraceElements.length];
    int repeatCount = 1;
    int trimmedLength = 0;
    int next;
    for (int i = 0; i < stackTraceElements.length; i = next + 1) {
      final StackTraceElement element = stackTraceElements[i];
      final Integer previousIndex = lastIndices.get(element);
      copied: {
        if (previousIndex != null) {
          final int start = previousIndex;
          final int length = i - start;
          // Only a repeat that fits before the end of the array is compared; otherwise the frame
          // is copied on its own.
          if (i + length <= stackTraceElements.length) {
            int k = 0;
            while (true) {
              if (k >= length) {
                int span = i - previousIndex.intValue();
                // repeatCount is 1 for the first pass, and spans are copied only while it is under
                // 10; for A B repeated 12 times, the first pass and nine repeats stay, which is 20
                // of 24 frames.
                if (repeatCount < 10) {
                  System.arraycopy(stackTraceElements, i, trimmed, trimmedLength, span);
                  trimmedLength += span;
                  repeatCount++;
                }
                span--;
                // next marks the end of the span, so the loop resumes just past the repeat whether
                // it was copied or dropped.
                next = span + i;
                break copied;
              }
              if (!stackTraceElements[start + k].equals(stackTraceElements[i + k])) {
                break;
              }
              k++;
            }
          }
        }
        trimmed[trimmedLength] = stackTraceElements[i];
        trimmedLength++;
        // Any single copy ends a run and restarts the repeat count.
        repeatCount = 1;
        next = i;
      }
      lastIndices.put(element, i);
    }
    final StackTraceElement[] result = new StackTraceElement[trimmedLength];
    System.arraycopy(trimmed, 0, result, 0, trimmedLength);
    // The input array itself is returned when nothing was dropped, including for an empty array.
    if (trimmedLength < stackTraceElements.length) {
      return result;
    }
    return stackTraceElements;
  }
}
