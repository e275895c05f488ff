/*
 * Touch listener that reads the product fragment's companion and returns true, which marks every
 * touch on the view as consumed.
 */
package ru.dalvoza.presentation.product;

import android.view.MotionEvent;
import android.view.View;

public final class ProductTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ProductFragment.Companion companion = ProductFragment.Companion;
        return true;
    }
}
