/*
 * Returns true for each event, so the view this listener is attached to never gets touches in its
 * own onTouchEvent.
 */
package ru.dalvoza.presentation.catalog.search;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class SearchTouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SearchFragment.Companion companion = SearchFragment.Companion;
        return true;
    }
}
