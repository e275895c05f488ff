package ru.dalvoza.feature_code_scanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_enter_code: binds the views that its callers use. */
public final class FragmentEnterCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    private FragmentEnterCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvError, @NonNull EditText etCode, @NonNull TextView tvTitle, @NonNull TextView tvReady, @NonNull ImageView ivClear) {
        this.rootView = rootView;
        this.tvError = tvError;
        this.etCode = etCode;
        this.tvTitle = tvTitle;
        this.tvReady = tvReady;
        this.ivClear = ivClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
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

            return new FragmentEnterCodeBinding((LinearLayout) rootView, tvError, etCode, tvTitle, tvReady, ivClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
