/*
 * Binds the views of layout fragment_about. bind looks up the terms-of-use, rate-app and version
 * text views by id under the given root and keeps them, with the root, in final fields. The
 * lookups run in that order and stop at the first absent view. That view's resource name goes into
 * the exception that bind throws.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_about: binds the views that its callers use. */
public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTermsOfUse;

    @NonNull
    public final TextView tvRateApp;

    @NonNull
    public final TextView tvVersion;

    private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTermsOfUse, @NonNull TextView tvRateApp, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvRateApp = tvRateApp;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break skips the constructor call and falls through to the throw, with
        // id still set to the absent view.
        missingId: {
            id = R.id.tv_terms_of_use;
            TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tv_rate_app;
            TextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
            if (tvRateApp == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; another type throws ClassCastException
            // here.
            return new FragmentAboutBinding((LinearLayout) rootView, tvTermsOfUse, tvRateApp, tvVersion);
        }
        // getResourceName gives the full package:type/entry form, so a missing version view yields
        // a name ending in id/tv_version.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
