/*
 * Binds the custom search toolbar: a LinearLayout root and the vg_back container, found once in
 * bind and kept in final fields.
 */
package ru.dalvoza.feature_catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout toolbar_custom_search: binds the views that its callers use. */
public final class ToolbarCustomSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout vgBack;

    private ToolbarCustomSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vgBack) {
        this.rootView = rootView;
        this.vgBack = vgBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarCustomSearchBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup still uses the labeled block, so a missing vg_back leaves the block
        // and reaches the shared throw with id set to R.id.vg_back.
        missingId: {
            id = R.id.vg_back;
            FrameLayout vgBack = ViewBindings.findChildViewById(rootView, id);
            if (vgBack == null) {
                break missingId;
            }

            return new ToolbarCustomSearchBinding((LinearLayout) rootView, vgBack);
        }
        // The message carries the resource name rather than the raw integer, so the failure can be
        // read without looking the number up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
