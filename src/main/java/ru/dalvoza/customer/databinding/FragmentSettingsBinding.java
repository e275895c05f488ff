/*
 * Binds a LinearLayout root to an appcompat Toolbar, four labels and a ConstraintLayout Group.
 * bind resolves the six children by id in a fixed order and throws a NullPointerException naming
 * the first missing one. When all are found it builds the object through the private constructor,
 * and the fields stay fixed.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_settings: binds the views that its callers use. */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The androidx appcompat Toolbar, not the platform android.widget.Toolbar. A platform Toolbar
     * under this id throws ClassCastException in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvPushSubscriptions;

    /**
     * Group: setting its visibility changes the visibility of every view it references.
     */
    @NonNull
    public final Group gEnableNotifications;

    @NonNull
    public final TextView tvSmsSubscriptions;

    @NonNull
    public final TextView tvEmailSubscriptions;

    @NonNull
    public final TextView tvSettings;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvPushSubscriptions, @NonNull Group gEnableNotifications, @NonNull TextView tvSmsSubscriptions, @NonNull TextView tvEmailSubscriptions, @NonNull TextView tvSettings) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvPushSubscriptions = tvPushSubscriptions;
        this.gEnableNotifications = gEnableNotifications;
        this.tvSmsSubscriptions = tvSmsSubscriptions;
        this.tvEmailSubscriptions = tvEmailSubscriptions;
        this.tvSettings = tvSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a failed lookup, it holds the missing id.
        int id;
        // Any null result breaks out of this block. The exception after it runs only in that case.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_push_subscriptions;
            TextView tvPushSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (tvPushSubscriptions == null) {
                break missingId;
            }

            // Third lookup. If g_enable_notifications is missing, toolbar and
            // tv_push_subscriptions are found and the error names g_enable_notifications.
            id = R.id.g_enable_notifications;
            Group gEnableNotifications = ViewBindings.findChildViewById(rootView, id);
            if (gEnableNotifications == null) {
                break missingId;
            }

            id = R.id.tv_sms_subscriptions;
            TextView tvSmsSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsSubscriptions == null) {
                break missingId;
            }

            id = R.id.tv_email_subscriptions;
            TextView tvEmailSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailSubscriptions == null) {
                break missingId;
            }

            id = R.id.tv_settings;
            TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }

            // Runs only when all six views were found. The root is cast to LinearLayout, so
            // another root class throws ClassCastException.
            return new FragmentSettingsBinding((LinearLayout) rootView, toolbar, tvPushSubscriptions, gEnableNotifications, tvSmsSubscriptions, tvEmailSubscriptions, tvSettings);
        }
        // Resolves the stored id to its resource name, so the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
