/*
 * Binds a LinearLayout root with no child views of its own. bind throws NullPointerException for
 * null input, otherwise casts and wraps it, and getRoot returns it unchanged.
 */
package ru.dalvoza.feature_profile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_edit_profile: binds the views that its callers use. */
public final class FragmentEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentEditProfileBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a LinearLayout throws ClassCastException here; no other check is
        // made on the tree.
        return new FragmentEditProfileBinding((LinearLayout) rootView);
    }
}
