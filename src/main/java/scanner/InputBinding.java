/*
 * Holds typed references to a ConstraintLayout root and its EditText, ImageView and three
 * TextViews. The constructor only stores the views, and getRoot returns the root for ViewBinding.
 */
package scanner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;

    public InputBinding(@NonNull final ConstraintLayout root, @NonNull final EditText codeInput, @NonNull final ImageView iconView, @NonNull final TextView titleText, @NonNull final TextView subtitleText, @NonNull final TextView actionText) {
        this.root = root;
        this.codeInput = codeInput;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
