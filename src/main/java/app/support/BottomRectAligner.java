/*
 * Moves a rect down inside a vertical band so that its bottom meets maxBottom while its height
 * stays the same. A rect that lies outside the band is rejected with IllegalArgumentException.
 */
package app.support;

import android.graphics.Rect;

public final class BottomRectAligner implements RectAligner {
    @Override
    public final Rect align(int minTop, int maxBottom, Rect rect) {
        if (rect.top < minTop) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        }
        if (rect.bottom > maxBottom) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        }
        // Works on a copy, so the caller's rect is untouched; for example, band 0..100 and rect
        // 10..30 yield 80..100.
        Rect aligned = new Rect(rect);
        int bottom = aligned.bottom;
        if (bottom < maxBottom) {
            int top = aligned.top;
            int shift = maxBottom - bottom;
            aligned.top = top + shift;
            aligned.bottom = maxBottom;
        }
        return aligned;
    }
}
