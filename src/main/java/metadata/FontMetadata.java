package metadata;

import java.nio.ByteBuffer;

/**
 * The font's metadata table as read from its bytes: the buffer it lies in, where the table starts
 * and where and how long its vtable is.
 */
public final class FontMetadata {
    public ByteBuffer buffer;
    public int tablePosition;
    public int vtableStart;
    public int vtableSize;
}
