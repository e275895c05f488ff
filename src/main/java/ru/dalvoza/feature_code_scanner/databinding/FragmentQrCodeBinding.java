package ru.dalvoza.feature_code_scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import scanner.ContentBinding;
import ui.IncludedRowBinding;

/**
 * View binding for layout fragment_qr_code (the view with id include_content) under the names QRCodeFragment uses:
 * the views are looked up by scanner.ContentBinding (share: right_icon, action button: first_text, description:
 * tv_description, title: included_view).
 */
public final class FragmentQrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView tvActionButton;

    @NonNull
    public final IncludedRowBinding includedView;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvDescription;

    private FragmentQrCodeBinding(@NonNull ContentBinding content) {
        this.rootView = content.root;
        this.leftIcon = content.leftIcon;
        this.tvActionButton = content.firstText;
        this.includedView = content.includedView;
        this.ivShare = content.rightIcon;
        this.tvDescription = content.secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrCodeBinding bind(@NonNull View rootView) {
        return new FragmentQrCodeBinding(ContentBinding.bind(rootView));
    }
}
