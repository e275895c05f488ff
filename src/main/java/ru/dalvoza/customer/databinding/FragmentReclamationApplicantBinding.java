/*
 * Binds a LinearLayout root to fifteen children: text fields, labels, an edit icon, a content
 * container and two views typed only as View. bind looks them up by id, one after another in a
 * fixed order, and stops at the first missing id with a NullPointerException naming it. When all
 * are present, the private constructor stores them in final fields. Callers then read and write
 * the form through these fields for as long as the binding lives.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_reclamation_applicant: binds the views that its callers use. */
public final class FragmentReclamationApplicantBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class declared under til_postal_address satisfies the
     * lookup. Callers must cast it themselves to reach a more specific type.
     */
    @NonNull
    public final View tilPostalAddress;

    @NonNull
    public final TextView tvSpecifyRecipientData;

    /**
     * ImageView: a view of another class under iv_edit_recipient throws ClassCastException during
     * bind.
     */
    @NonNull
    public final ImageView ivEditRecipient;

    @NonNull
    public final TextView tvContinue;

    /**
     * The editable fields below are all EditText. A subclass such as a Material text field input
     * also matches, but a plain TextView under these ids does not.
     */
    @NonNull
    public final EditText etDateOfIssue;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final TextView tvDataConfirmation;

    @NonNull
    public final TextView tvMatchWithRegistration;

    @NonNull
    public final EditText etDocumentType;

    @NonNull
    public final EditText etDocumentSeries;

    @NonNull
    public final EditText etDocumentNumber;

    @NonNull
    public final EditText etIssuedBy;

    @NonNull
    public final EditText etAddressOfRegistration;

    @NonNull
    public final EditText etPostalAddress;

    /**
     * Also plain View, like tilPostalAddress, so only a missing id can make its lookup fail.
     */
    @NonNull
    public final View recipientField;

    /**
     * Private: instances are created only by bind, after every lookup has returned non-null.
     */
    private FragmentReclamationApplicantBinding(@NonNull LinearLayout rootView, @NonNull View tilPostalAddress, @NonNull TextView tvSpecifyRecipientData, @NonNull ImageView ivEditRecipient, @NonNull TextView tvContinue, @NonNull EditText etDateOfIssue, @NonNull FrameLayout vgContent, @NonNull TextView tvDataConfirmation, @NonNull TextView tvMatchWithRegistration, @NonNull EditText etDocumentType, @NonNull EditText etDocumentSeries, @NonNull EditText etDocumentNumber, @NonNull EditText etIssuedBy, @NonNull EditText etAddressOfRegistration, @NonNull EditText etPostalAddress, @NonNull View recipientField) {
        this.rootView = rootView;
        this.tilPostalAddress = tilPostalAddress;
        this.tvSpecifyRecipientData = tvSpecifyRecipientData;
        this.ivEditRecipient = ivEditRecipient;
        this.tvContinue = tvContinue;
        this.etDateOfIssue = etDateOfIssue;
        this.vgContent = vgContent;
        this.tvDataConfirmation = tvDataConfirmation;
        this.tvMatchWithRegistration = tvMatchWithRegistration;
        this.etDocumentType = etDocumentType;
        this.etDocumentSeries = etDocumentSeries;
        this.etDocumentNumber = etDocumentNumber;
        this.etIssuedBy = etIssuedBy;
        this.etAddressOfRegistration = etAddressOfRegistration;
        this.etPostalAddress = etPostalAddress;
        this.recipientField = recipientField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReclamationApplicantBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. The failure path reads it after the block, so it
        // must be assigned before each lookup.
        int id;
        // Any null result breaks out of this block. Only the return inside it skips the exception
        // below.
        missingId: {
            id = R.id.til_postal_address;
            View tilPostalAddress = ViewBindings.findChildViewById(rootView, id);
            if (tilPostalAddress == null) {
                break missingId;
            }

            id = R.id.tv_specify_recipient_data;
            TextView tvSpecifyRecipientData = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecifyRecipientData == null) {
                break missingId;
            }

            id = R.id.iv_edit_recipient;
            ImageView ivEditRecipient = ViewBindings.findChildViewById(rootView, id);
            if (ivEditRecipient == null) {
                break missingId;
            }

            // tv_continue is the fourth lookup. If it is missing, the first three succeed and the
            // error names tv_continue.
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.et_date_of_issue;
            EditText etDateOfIssue = ViewBindings.findChildViewById(rootView, id);
            if (etDateOfIssue == null) {
                break missingId;
            }

            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.tv_data_confirmation;
            TextView tvDataConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (tvDataConfirmation == null) {
                break missingId;
            }

            id = R.id.tv_match_with_registration;
            TextView tvMatchWithRegistration = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchWithRegistration == null) {
                break missingId;
            }

            id = R.id.et_document_type;
            EditText etDocumentType = ViewBindings.findChildViewById(rootView, id);
            if (etDocumentType == null) {
                break missingId;
            }

            id = R.id.et_document_series;
            EditText etDocumentSeries = ViewBindings.findChildViewById(rootView, id);
            if (etDocumentSeries == null) {
                break missingId;
            }

            id = R.id.et_document_number;
            EditText etDocumentNumber = ViewBindings.findChildViewById(rootView, id);
            if (etDocumentNumber == null) {
                break missingId;
            }

            // Order decides which id is reported. If et_issued_by and et_postal_address are both
            // missing, eleven views are found first and only et_issued_by appears in the message.
            id = R.id.et_issued_by;
            EditText etIssuedBy = ViewBindings.findChildViewById(rootView, id);
            if (etIssuedBy == null) {
                break missingId;
            }

            id = R.id.et_address_of_registration;
            EditText etAddressOfRegistration = ViewBindings.findChildViewById(rootView, id);
            if (etAddressOfRegistration == null) {
                break missingId;
            }

            id = R.id.et_postal_address;
            EditText etPostalAddress = ViewBindings.findChildViewById(rootView, id);
            if (etPostalAddress == null) {
                break missingId;
            }

            id = R.id.recipient_field;
            View recipientField = ViewBindings.findChildViewById(rootView, id);
            if (recipientField == null) {
                break missingId;
            }

            // Runs only after all fifteen lookups succeed. The root is cast to LinearLayout, so a
            // root of another class throws ClassCastException here.
            return new FragmentReclamationApplicantBinding((LinearLayout) rootView, tilPostalAddress, tvSpecifyRecipientData, ivEditRecipient, tvContinue, etDateOfIssue, vgContent, tvDataConfirmation, tvMatchWithRegistration, etDocumentType, etDocumentSeries, etDocumentNumber, etIssuedBy, etAddressOfRegistration, etPostalAddress, recipientField);
        }
        // Resolves the id of the first missing view to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
