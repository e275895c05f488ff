/*
 * Binds a layout made of a single LinearLayout: no child is looked up, and both getRoot and
 * vActionBarDivider return the view given to bind. A root of any other type makes the cast throw
 * ClassCastException.
 */
package ru.dalvoza.design_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_orders_pager (the view with id vActionBarDivider): binds the views that its callers use. */
public final class LayoutWideDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout vActionBarDivider;

    private LayoutWideDividerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vActionBarDivider) {
        this.rootView = rootView;
        this.vActionBarDivider = vActionBarDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWideDividerBinding bind(@NonNull View rootView) {
        // The explicit check raises a NullPointerException naming the parameter, rather than
        // failing later at the cast or first use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same view fills both fields, so vActionBarDivider and getRoot() are one object.
        return new LayoutWideDividerBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
