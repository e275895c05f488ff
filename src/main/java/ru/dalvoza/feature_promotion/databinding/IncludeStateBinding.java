/*
 * Binds a FrameLayout root to its one required child with id placeholder. bind looks the child up
 * and wraps it in a ViewBinding whose root is that child, and getRoot returns the outer frame. If
 * the child is missing, bind throws instead of returning.
 */
package ru.dalvoza.feature_promotion.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_apply_promo_code (the view with id include_state): binds the views that its callers use. */
public final class IncludeStateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewBinding placeholder;

    private IncludeStateBinding(@NonNull FrameLayout rootView, @NonNull ViewBinding placeholder) {
        this.rootView = rootView;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeStateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path below, with id
        // still holding the view that was not found.
        missingId: {
            id = R.id.placeholder;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }
            // The lambda implements ViewBinding's single getRoot method, so placeholder.getRoot()
            // returns the found child itself and binds no nested views.
            ViewBinding placeholder = () -> placeholderView;

            // The cast throws ClassCastException unless the passed root is a FrameLayout.
            return new IncludeStateBinding((FrameLayout) rootView, placeholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
