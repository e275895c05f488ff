/*
 * Wraps the empty-result layout's root as a LinearLayout and returns it through getRoot; no child
 * views are looked up, so bind only checks the root and casts it.
 */
package ru.dalvoza.feature_catalog.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_search (the view with id layout_empty_result): binds the views that its callers use. */
public final class LayoutEmptyResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutEmptyResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyResultBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView, before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutEmptyResultBinding((LinearLayout) rootView);
    }
}
