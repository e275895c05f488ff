/*
 * Binds the header of the profile editor: three EditTexts for first, middle and last name under a
 * LinearLayout root. bind searches et_name, et_middle_name and et_last_name in that order,
 * stopping at the first one missing, and casts the root only after all three are found. The holder
 * keeps only the references; reading or writing their text is left to callers.
 */
package ru.dalvoza.feature_profile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_edit_profile (the view with id header): binds the views that its callers use. */
public final class LayoutHeaderEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etMiddleName;

    @NonNull
    public final EditText etLastName;

    private LayoutHeaderEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etMiddleName, @NonNull EditText etLastName) {
        this.rootView = rootView;
        this.etName = etName;
        this.etMiddleName = etMiddleName;
        this.etLastName = etLastName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderEditProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            // Reached only if et_name exists; if et_middle_name is absent the error names it and
            // et_last_name is not searched.
            id = R.id.et_middle_name;
            EditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
            if (etMiddleName == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            return new LayoutHeaderEditProfileBinding((LinearLayout) rootView, etName, etMiddleName, etLastName);
        }
        // getResourceName turns the numeric id kept from the failed lookup into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
