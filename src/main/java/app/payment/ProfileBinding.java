package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a ConstraintLayout row holding an icon, a shapeable avatar image and a title. Constructor
 * parameters follow field order, and getRoot returns the layout itself.
 */
public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ShapeableImageView avatarView;
    @NonNull
    public final AppCompatTextView titleView;

    public ProfileBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
            @NonNull ShapeableImageView avatarView, @NonNull AppCompatTextView titleView) {
        this.root = root;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
