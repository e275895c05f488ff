/*
 * Binds the bottom part of the profile editor: a save Button, a resend TextView, an email
 * EditText, a timer TextView, an email error TextView and two ConstraintLayout Groups, all under a
 * LinearLayout root. bind looks up the seven ids one after another and leaves for the throw as
 * soon as one is missing, so later ids are never searched. When all are present it casts the root
 * and builds the holder with the views in lookup order.
 */
package ru.dalvoza.feature_profile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_edit_profile (the view with id bottom): binds the views that its callers use. */
public final class LayoutBottomEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final TextView tvSendLinkAgain;

    @NonNull
    public final EditText etEmail;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so callers can
     * show or hide a whole set of views through this one field.
     */
    @NonNull
    public final Group gChangeEmailAfter;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvEmailError;

    @NonNull
    public final Group gConfirmEmail;

    private LayoutBottomEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull TextView tvSendLinkAgain, @NonNull EditText etEmail, @NonNull Group gChangeEmailAfter, @NonNull TextView tvTimer, @NonNull TextView tvEmailError, @NonNull Group gConfirmEmail) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.tvSendLinkAgain = tvSendLinkAgain;
        this.etEmail = etEmail;
        this.gChangeEmailAfter = gChangeEmailAfter;
        this.tvTimer = tvTimer;
        this.tvEmailError = tvEmailError;
        this.gConfirmEmail = gConfirmEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomEditProfileBinding bind(@NonNull View rootView) {
        int id;
        // All seven lookups share this single id variable; whichever assignment ran last before a
        // break decides which resource name the error reports.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.tv_send_link_again;
            TextView tvSendLinkAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvSendLinkAgain == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.g_change_email_after;
            Group gChangeEmailAfter = ViewBindings.findChildViewById(rootView, id);
            if (gChangeEmailAfter == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_email_error;
            TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailError == null) {
                break missingId;
            }

            id = R.id.g_confirm_email;
            Group gConfirmEmail = ViewBindings.findChildViewById(rootView, id);
            if (gConfirmEmail == null) {
                break missingId;
            }

            return new LayoutBottomEditProfileBinding((LinearLayout) rootView, btnSave, tvSendLinkAgain, etEmail, gChangeEmailAfter, tvTimer, tvEmailError, gConfirmEmail);
        }
        // For example, with every view present except tv_timer, the fifth lookup fails, id equals
        // R.id.tv_timer, and tv_email_error and g_confirm_email are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
