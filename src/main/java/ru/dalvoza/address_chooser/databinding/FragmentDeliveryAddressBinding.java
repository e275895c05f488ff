/*
 * Binds the inflated delivery address form to typed fields for its inputs, texts, content frame
 * and the group of detail fields. bind looks up all ten views below the given root in a fixed
 * order and builds the binding only when each one is found. The first view that is missing stops
 * the lookup and raises an error naming it. getRoot hands back the same root the lookups ran on.
 */
package ru.dalvoza.address_chooser.databinding;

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

/** View binding for layout fragment_delivery_address: binds the views that its callers use. */
public final class FragmentDeliveryAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ConstraintLayout Group: its visibility is applied to every view it references, so it shows
     * or hides those views as one.
     */
    @NonNull
    public final Group gDetailFields;

    @NonNull
    public final TextView tvSelectAddress;

    @NonNull
    public final EditText etFlat;

    @NonNull
    public final EditText etEntrance;

    @NonNull
    public final EditText etFloor;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvError;

    /**
     * Declared as a FrameLayout, so the view with this id in the layout must be one, or the
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final TextView tvDescription;

    /**
     * Private: only bind creates instances, after every lookup has succeeded, so none of these
     * fields is null.
     */
    private FragmentDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull Group gDetailFields, @NonNull TextView tvSelectAddress, @NonNull EditText etFlat, @NonNull EditText etEntrance, @NonNull EditText etFloor, @NonNull EditText etComment, @NonNull TextView tvSave, @NonNull TextView tvError, @NonNull FrameLayout vgContent, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.gDetailFields = gDetailFields;
        this.tvSelectAddress = tvSelectAddress;
        this.etFlat = etFlat;
        this.etEntrance = etEntrance;
        this.etFloor = etFloor;
        this.etComment = etComment;
        this.tvSave = tvSave;
        this.tvError = tvError;
        this.vgContent = vgContent;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The view bind was given, cast to LinearLayout there.
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryAddressBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a miss it still holds the id that failed.
        int id;
        // A failed lookup breaks out of this block to the shared error below, so the constructor
        // runs only when all ten views exist.
        missingId: {
            // Lookups run in field order. If both the group and the save text are missing, only
            // the group is reported.
            id = R.id.g_detail_fields;
            Group gDetailFields = ViewBindings.findChildViewById(rootView, id);
            if (gDetailFields == null) {
                break missingId;
            }

            id = R.id.tv_select_address;
            TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAddress == null) {
                break missingId;
            }

            id = R.id.et_flat;
            EditText etFlat = ViewBindings.findChildViewById(rootView, id);
            if (etFlat == null) {
                break missingId;
            }

            id = R.id.et_entrance;
            EditText etEntrance = ViewBindings.findChildViewById(rootView, id);
            if (etEntrance == null) {
                break missingId;
            }

            id = R.id.et_floor;
            EditText etFloor = ViewBindings.findChildViewById(rootView, id);
            if (etFloor == null) {
                break missingId;
            }

            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout. A root of another type throws a
            // ClassCastException here rather than the missing-view error.
            return new FragmentDeliveryAddressBinding((LinearLayout) rootView, gDetailFields, tvSelectAddress, etFlat, etEntrance, etFloor, etComment, tvSave, tvError, vgContent, tvDescription);
        }
        // Turns the failed numeric id into its resource name, so the message names the missing
        // view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with a NullPointerException. A binding with a null field is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
