/*
 * Finds the five views of the code entry screen under a ConstraintLayout root and wraps them in a
 * scanner.InputBinding. It then reads that holder's fields back into the public fields the entry
 * fragment uses. bind returns only a fully populated binding; the first absent view stops it with
 * an exception naming its id.
 */
package ru.dalvoza.feature_code_scanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;
import scanner.InputBinding;

/**
 * View binding for layout fragment_enter_code under the names EnterCodeFragment uses; the views it finds are held by
 * scanner.InputBinding (code input, clear icon, title, error as subtitle, ready as action).
 */
public final class FragmentEnterCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvReady;

    @NonNull
    public final ImageView ivClear;

    /**
     * Private and reached only through bind, so every field is set from a holder built after all
     * five lookups succeeded.
     */
    private FragmentEnterCodeBinding(@NonNull InputBinding input) {
        this.rootView = input.root;
        this.tvError = input.subtitleText;
        this.etCode = input.codeInput;
        this.tvTitle = input.titleText;
        this.tvReady = input.actionText;
        this.ivClear = input.iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            // This id is written in camelCase, unlike the others, and must match the layout's id
            // exactly; IncludedViewBinding looks up the same R.id.tvTitle.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_ready;
            TextView tvReady = ViewBindings.findChildViewById(rootView, id);
            if (tvReady == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // Reached only when all five views exist; a root that is not a ConstraintLayout fails
            // the cast here.
            return new FragmentEnterCodeBinding(new InputBinding((ConstraintLayout) rootView, etCode, ivClear, tvTitle, tvError, tvReady));
        }
        // id still holds the lookup that broke out, for example R.id.iv_clear when only the clear
        // icon is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
