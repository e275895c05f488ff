/*
 * Binds an inflated layout's views to typed fields: bind looks up the child with id container
 * under the given root, then builds the binding with that root cast to LinearLayout, and getRoot
 * returns the same root. The root passed in must be a LinearLayout holding a FrameLayout with that
 * id, or bind throws.
 */
package ru.dalvoza.design_common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_tab_container: binds the views that its callers use. */
public final class FragmentTabContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    private FragmentTabContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabContainerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the single
        // error path below, which is reached only when the lookup gives null.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new FragmentTabContainerBinding((LinearLayout) rootView, container);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
