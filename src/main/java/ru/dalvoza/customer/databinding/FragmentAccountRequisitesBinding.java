/*
 * Gives callers typed references to the views of one inflated layout, so they need no repeated
 * lookups. The static bind method is the only way to build an instance. It looks up eight children
 * of the given root by id, in a fixed order, and passes them with the root to the private
 * constructor. After construction every field keeps pointing at the same view, and getRoot returns
 * the root that was passed in.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_account_requisites: binds the views that its callers use. */
public final class FragmentAccountRequisitesBinding implements ViewBinding {
    /**
     * The root given to bind is kept private and exposed only through getRoot. bind casts it to
     * LinearLayout, so a root of any other class fails with ClassCastException before an instance
     * exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView applicantNameView;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final EditText etPaymentAccount;

    @NonNull
    public final TextView bankSelectionInput;

    /**
     * ConstraintLayout Group: setting its visibility changes the visibility of every view it
     * references, not of a single widget.
     */
    @NonNull
    public final Group gBankDetails;

    @NonNull
    public final TextView bankNameView;

    /**
     * Written with its full package name because the type is not imported.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout paymentAccountLayout;

    /**
     * Only bind calls this, and by then every argument has already been checked for null.
     */
    private FragmentAccountRequisitesBinding(@NonNull LinearLayout rootView, @NonNull TextView applicantNameView, @NonNull FrameLayout vgContent, @NonNull TextView tvContinue, @NonNull EditText etPaymentAccount, @NonNull TextView bankSelectionInput, @NonNull Group gBankDetails, @NonNull TextView bankNameView, @NonNull com.google.android.material.textfield.TextInputLayout paymentAccountLayout) {
        this.rootView = rootView;
        this.applicantNameView = applicantNameView;
        this.vgContent = vgContent;
        this.tvContinue = tvContinue;
        this.etPaymentAccount = etPaymentAccount;
        this.bankSelectionInput = bankSelectionInput;
        this.gBankDetails = gBankDetails;
        this.bankNameView = bankNameView;
        this.paymentAccountLayout = paymentAccountLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountRequisitesBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup fails, the break leaves it at the missing
        // view's id, which the code after the block turns into a readable name.
        int id;
        missingId: {
            id = R.id.applicant_name_view;
            // Searches the root's descendants. The result type is inferred from the variable, so a
            // view with this id but an incompatible class throws ClassCastException here instead
            // of returning null.
            TextView applicantNameView = ViewBindings.findChildViewById(rootView, id);
            if (applicantNameView == null) {
                break missingId;
            }

            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.et_payment_account;
            EditText etPaymentAccount = ViewBindings.findChildViewById(rootView, id);
            if (etPaymentAccount == null) {
                break missingId;
            }

            id = R.id.bank_selection_input;
            TextView bankSelectionInput = ViewBindings.findChildViewById(rootView, id);
            if (bankSelectionInput == null) {
                break missingId;
            }

            id = R.id.g_bank_details;
            Group gBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (gBankDetails == null) {
                break missingId;
            }

            id = R.id.bank_name_view;
            TextView bankNameView = ViewBindings.findChildViewById(rootView, id);
            if (bankNameView == null) {
                break missingId;
            }

            id = R.id.payment_account_layout;
            com.google.android.material.textfield.TextInputLayout paymentAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentAccountLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new FragmentAccountRequisitesBinding((LinearLayout) rootView, applicantNameView, vgContent, tvContinue, etPaymentAccount, bankSelectionInput, gBankDetails, bankNameView, paymentAccountLayout);
        }
        // Runs only after a break. For example, if et_payment_account is absent, the first three
        // lookups pass and id stays at R.id.et_payment_account, so the message ends with that
        // view's full resource name. Only the first missing view is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
