/*
 * Binds the profile editor content wrapper: a LinearLayout root and the FrameLayout with id
 * vg_content beneath it. bind finds that single child and throws with the id's resource name when
 * it is absent. Otherwise it casts the root and returns a holder with final fields.
 */
package ru.dalvoza.feature_profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_edit_profile (the view with id edit_profile_content): binds the views that its callers use. */
public final class LayoutEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout vgContent;

    private LayoutEditProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vgContent) {
        this.rootView = rootView;
        this.vgContent = vgContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vg_content;
            // The assignment casts the lookup result to FrameLayout, so a vg_content of another
            // view type throws ClassCastException instead of reaching the null check.
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            return new LayoutEditProfileBinding((LinearLayout) rootView, vgContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
