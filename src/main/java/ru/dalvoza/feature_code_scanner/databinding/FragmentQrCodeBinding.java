package ru.dalvoza.feature_code_scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_qr_code (the view with id include_content): binds the views that its callers use. */
public final class FragmentQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView tvActionButton;

    @NonNull
    public final IncludedViewBinding includedView;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvDescription;

    private FragmentQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon, @NonNull TextView tvActionButton, @NonNull IncludedViewBinding includedView, @NonNull ImageView ivShare, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.tvActionButton = tvActionButton;
        this.includedView = includedView;
        this.ivShare = ivShare;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.tv_action_button;
            TextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvActionButton == null) {
                break missingId;
            }

            id = R.id.included_view;
            View includedViewView = ViewBindings.findChildViewById(rootView, id);
            if (includedViewView == null) {
                break missingId;
            }
            IncludedViewBinding includedView = IncludedViewBinding.bind(includedViewView);

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            return new FragmentQrCodeBinding((LinearLayout) rootView, leftIcon, tvActionButton, includedView, ivShare, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
