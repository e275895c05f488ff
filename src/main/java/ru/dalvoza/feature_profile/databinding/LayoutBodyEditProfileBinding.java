/*
 * Binds the body part of the profile editor: two gender CheckBoxes, a birthday EditText and a
 * plain View with id v_birthday_already_set, all under a LinearLayout root. bind looks them up in
 * the order rb_male, rb_female, et_birthday, v_birthday_already_set and gives up at the first gap.
 * Only then is the root cast and the holder built with the references it found.
 */
package ru.dalvoza.feature_profile.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_edit_profile (the view with id body): binds the views that its callers use. */
public final class LayoutBodyEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox rbMale;

    @NonNull
    public final CheckBox rbFemale;

    @NonNull
    public final EditText etBirthday;

    /**
     * Typed as a plain View, so any view class under v_birthday_already_set is accepted; its
     * lookup can fail only by absence.
     */
    @NonNull
    public final View vBirthdayAlreadySet;

    private LayoutBodyEditProfileBinding(@NonNull LinearLayout rootView, @NonNull CheckBox rbMale, @NonNull CheckBox rbFemale, @NonNull EditText etBirthday, @NonNull View vBirthdayAlreadySet) {
        this.rootView = rootView;
        this.rbMale = rbMale;
        this.rbFemale = rbFemale;
        this.etBirthday = etBirthday;
        this.vBirthdayAlreadySet = vBirthdayAlreadySet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBodyEditProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rb_male;
            // The assignment casts the lookup result to CheckBox, so a view with this id that is
            // not a CheckBox throws ClassCastException here.
            CheckBox rbMale = ViewBindings.findChildViewById(rootView, id);
            if (rbMale == null) {
                break missingId;
            }

            id = R.id.rb_female;
            CheckBox rbFemale = ViewBindings.findChildViewById(rootView, id);
            if (rbFemale == null) {
                break missingId;
            }

            id = R.id.et_birthday;
            EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
            if (etBirthday == null) {
                break missingId;
            }

            id = R.id.v_birthday_already_set;
            View vBirthdayAlreadySet = ViewBindings.findChildViewById(rootView, id);
            if (vBirthdayAlreadySet == null) {
                break missingId;
            }

            return new LayoutBodyEditProfileBinding((LinearLayout) rootView, rbMale, rbFemale, etBirthday, vBirthdayAlreadySet);
        }
        // For example, a tree with rb_male and rb_female but no et_birthday arrives here with id
        // equal to R.id.et_birthday, and the error names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
