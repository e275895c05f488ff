/*
 * Centres a rect vertically within minTop..maxBottom, working on a copy, after checking that the
 * rect already lies inside that band.
 */
package app.support;

import android.graphics.Rect;

public final class CenterVerticalAligner implements RectAligner {
    @Override
    public final Rect align(int minTop, int maxBottom, Rect rect) {
        if (rect.top < minTop) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        }
        if (rect.bottom > maxBottom) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        }
        Rect aligned = new Rect(rect);
        // A band of 0..100 with a rect height of 40 gives margin 30, so the result spans 30..70.
        int margin = ((maxBottom - minTop) - (aligned.bottom - aligned.top)) / 2;
        aligned.top = minTop + margin;
        aligned.bottom = maxBottom - margin;
        return aligned;
    }
}
