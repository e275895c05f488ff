/*
 * Wraps a layout whose only bound view is its root LinearLayoutCompat, which getRoot returns; no
 * child views are exposed.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    public ContainerBinding(@NonNull LinearLayoutCompat root) {
        rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
