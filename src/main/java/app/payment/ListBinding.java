/*
 * Wraps a layout exposing only its root LinearLayoutCompat, which getRoot returns; no child views
 * are bound.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    public ListBinding(@NonNull LinearLayoutCompat root) {
        rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
