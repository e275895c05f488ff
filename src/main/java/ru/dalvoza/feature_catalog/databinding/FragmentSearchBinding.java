/*
 * Wraps an inflated fragment_search layout by finding its vgRoot container under the given root. A
 * missing container raises a NullPointerException carrying the resource name of vgRoot. A root
 * that is not a LinearLayout fails at the cast in bind.
 */
package ru.dalvoza.feature_catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_search: binds the views that its callers use. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout vgRoot;

    private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vgRoot) {
        this.rootView = rootView;
        this.vgRoot = vgRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup breaks out to the throw when vgRoot is absent. Otherwise the return
        // inside the block builds the binding.
        missingId: {
            id = R.id.vgRoot;
            FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgRoot == null) {
                break missingId;
            }

            return new FragmentSearchBinding((LinearLayout) rootView, vgRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
