/*
 * Holds typed references to the profile screen's views: its swipe-to-refresh container, QR code,
 * avatar and text rows, several ConstraintLayout groups and a NavGroupsView. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an already inflated root to
 * bind directly. bind looks up nineteen children in a fixed order and builds the binding only when
 * every one is present. The first absent id ends the search with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;
import ru.dalvoza.navgroup.NavGroupsView;

/** View binding for layout profile: binds the views that its callers use. */
public final class ProfileBinding implements ViewBinding {
    /**
     * The inflated root, kept private and exposed through getRoot; bind fills it by casting the
     * view it is given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlProfile;

    @NonNull
    public final ImageView ivQRCode;

    @NonNull
    public final TextView tvAssistQRCode;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvRegisterSoftpos;

    @NonNull
    public final TextView tvSendTechInfo;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvAppointment;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides all of them together.
     */
    @NonNull
    public final Group gRegion;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final Group gEmail;

    @NonNull
    public final NavGroupsView navGroups;

    @NonNull
    public final Group gWorkplace;

    @NonNull
    public final Group gExpandWorkplace;

    @NonNull
    public final TextView tvWorkplace;

    @NonNull
    public final TextView tvExpandWorkplace;

    /**
     * Private, so instances come only from bind, which passes views it has already checked; none
     * of these fields is null afterwards.
     */
    private ProfileBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlProfile, @NonNull ImageView ivQRCode, @NonNull TextView tvAssistQRCode, @NonNull TextView tvLogout, @NonNull TextView tvRegisterSoftpos, @NonNull TextView tvSendTechInfo, @NonNull ImageView ivAvatar, @NonNull TextView tvCode, @NonNull TextView tvName, @NonNull TextView tvAppointment, @NonNull Group gRegion, @NonNull TextView tvPhone, @NonNull TextView tvEmail, @NonNull Group gEmail, @NonNull NavGroupsView navGroups, @NonNull Group gWorkplace, @NonNull Group gExpandWorkplace, @NonNull TextView tvWorkplace, @NonNull TextView tvExpandWorkplace) {
        this.rootView = rootView;
        this.srlProfile = srlProfile;
        this.ivQRCode = ivQRCode;
        this.tvAssistQRCode = tvAssistQRCode;
        this.tvLogout = tvLogout;
        this.tvRegisterSoftpos = tvRegisterSoftpos;
        this.tvSendTechInfo = tvSendTechInfo;
        this.ivAvatar = ivAvatar;
        this.tvCode = tvCode;
        this.tvName = tvName;
        this.tvAppointment = tvAppointment;
        this.gRegion = gRegion;
        this.tvPhone = tvPhone;
        this.tvEmail = tvEmail;
        this.gEmail = gEmail;
        this.navGroups = navGroups;
        this.gWorkplace = gWorkplace;
        this.gExpandWorkplace = gExpandWorkplace;
        this.tvWorkplace = tvWorkplace;
        this.tvExpandWorkplace = tvExpandWorkplace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the profile layout and binds it. parent may be null only when attachToParent is
     * false, since the attach step calls parent.addView.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs. parent is still passed so the root's layout params are
        // generated from it.
        View root = inflater.inflate(R.layout.profile, parent, false);
        // Attaching by hand afterwards has the same effect as inflating with attachment, while
        // keeping the reference to the profile root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an inflated profile layout. If it is not a LinearLayout, the final cast
     * throws ClassCastException; if any required child is absent, it throws NullPointerException.
     */
    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it names the view that was
        // missing.
        int id;
        // Every failed lookup breaks out of this labelled block to the error path below; control
        // reaches the return inside it only when all nineteen views are found.
        missingId: {
            id = R.id.srl_profile;
            // findChildViewById is generic and takes its type from the variable. A view with this
            // id but a different class therefore fails with ClassCastException here rather than
            // returning null.
            SwipeRefreshLayout srlProfile = ViewBindings.findChildViewById(rootView, id);
            if (srlProfile == null) {
                break missingId;
            }

            id = R.id.ivQRCode;
            ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQRCode == null) {
                break missingId;
            }

            id = R.id.tvAssistQRCode;
            TextView tvAssistQRCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAssistQRCode == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_register_softpos;
            TextView tvRegisterSoftpos = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterSoftpos == null) {
                break missingId;
            }

            id = R.id.tv_send_tech_info;
            TextView tvSendTechInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSendTechInfo == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_appointment;
            TextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointment == null) {
                break missingId;
            }

            id = R.id.g_region;
            Group gRegion = ViewBindings.findChildViewById(rootView, id);
            if (gRegion == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.g_email;
            Group gEmail = ViewBindings.findChildViewById(rootView, id);
            if (gEmail == null) {
                break missingId;
            }

            id = R.id.nav_groups;
            NavGroupsView navGroups = ViewBindings.findChildViewById(rootView, id);
            if (navGroups == null) {
                break missingId;
            }

            id = R.id.g_workplace;
            Group gWorkplace = ViewBindings.findChildViewById(rootView, id);
            if (gWorkplace == null) {
                break missingId;
            }

            id = R.id.g_expand_workplace;
            Group gExpandWorkplace = ViewBindings.findChildViewById(rootView, id);
            if (gExpandWorkplace == null) {
                break missingId;
            }

            id = R.id.tv_workplace;
            TextView tvWorkplace = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkplace == null) {
                break missingId;
            }

            id = R.id.tv_expand_workplace;
            TextView tvExpandWorkplace = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandWorkplace == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups are non-null; the views go in the
            // constructor's parameter order.
            return new ProfileBinding((LinearLayout) rootView, srlProfile, ivQRCode, tvAssistQRCode, tvLogout, tvRegisterSoftpos, tvSendTechInfo, ivAvatar, tvCode, tvName, tvAppointment, gRegion, tvPhone, tvEmail, gEmail, navGroups, gWorkplace, gExpandWorkplace, tvWorkplace, tvExpandWorkplace);
        }
        // Turns the numeric id into its full resource name, in getResourceName's
        // package:type/entry form, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The search stops at the first missing view. With both tv_phone and tv_email absent, the
        // message names only tv_phone, the one looked up first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
