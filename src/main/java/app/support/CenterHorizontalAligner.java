/*
 * Centres a rect's width between start and end on a copy: start 0, end 100 and width 30 give
 * margin 35, so left is 35 and right is 65.
 */
package app.support;

import android.graphics.Rect;

public final class CenterHorizontalAligner implements RectAligner {
    @Override
    public final Rect align(int start, int end, Rect rect) {
        Rect aligned = new Rect(rect);
        int margin = ((end - start) - (aligned.right - aligned.left)) / 2;
        aligned.left = start + margin;
        aligned.right = end - margin;
        return aligned;
    }
}
