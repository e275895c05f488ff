/*
 * Keeps a width-by-height grid of bytes that starts out all zeros. Cells are read and written by
 * (x, y) but stored as bits[y][x], and the whole grid can be rendered as text with two characters
 * per cell.
 */
package grid;

import java.lang.reflect.Array;

/** Byte grid stored row by row, indexed as [y][x]. */
public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int w, int h) {
        // Passing the dimensions {h, w} to Array.newInstance builds h rows of w bytes, the same as
        // new byte[h][w], with every cell zero.
        this.bits = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{h, w});
        this.width = w;
        this.height = h;
    }

    public final byte get(int x, int y) {
        return this.bits[y][x];
    }

    public final void set(int x, int y, int v) {
        this.bits[y][x] = (byte) v;
    }

    /**
     * The argument order is (x, flag, y), unlike set's (x, y, value). Mixing them up swaps the
     * flag position silently at compile time only when types line up, so check call sites.
     */
    public final void setFlag(int x, boolean b, int y) {
        this.bits[y][x] = (byte) (b ? 1 : 0);
    }

    // Cells holding anything other than 0 or 1 are printed blank.
    @Override
    public final String toString() {
        int width = this.width;
        int height = this.height;
        // Each row writes 2*width characters plus a newline. For example, a 3x2 grid writes 12 + 2
        // = 14 characters, matching the reserved capacity of 3*2*2 + 2.
        StringBuilder lv = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = this.bits[y];
            for (int x = 0; x < width; x++) {
                byte v = row[x];
                if (v != 0) {
                    if (v != 1) {
                        lv.append("  ");
                    } else {
                        lv.append(" 1");
                    }
                } else {
                    lv.append(" 0");
                }
            }
            lv.append('\n');
        }
        return lv.toString();
    }
}
