/*
 * Wraps a layout exposing only its root FrameLayout, which getRoot returns; no child views are
 * bound.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    public PlaceholderBinding(@NonNull FrameLayout root) {
        rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
