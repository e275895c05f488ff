package app.support;

import android.graphics.Rect;

/**
 * Places a rect within the span from start to end along one axis and returns the placed copy;
 * the input rect is left unchanged.
 */
public interface RectAligner {
    Rect align(int start, int end, Rect rect);
}
