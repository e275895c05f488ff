/*
 * Binds a LinearLayout root to five TextViews for a title, an info line and three account fields.
 * bind resolves them by id in order and throws a NullPointerException naming the first missing
 * one. When all are found it stores them through the private constructor, and the fields stay
 * fixed afterwards.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_requiste_details (the view with id vgRoot): binds the views that its callers use. */
public final class FragmentRequisteDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvInfo;

    /**
     * TextView under tv_bik. Like the other fields, it is found only among the root's descendants.
     */
    @NonNull
    public final TextView tvBik;

    @NonNull
    public final TextView tvCurrentAccount;

    @NonNull
    public final TextView tvCorrespondentAccount;

    /**
     * Called only from bind, once all five lookups have returned views.
     */
    private FragmentRequisteDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvInfo, @NonNull TextView tvBik, @NonNull TextView tvCurrentAccount, @NonNull TextView tvCorrespondentAccount) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvInfo = tvInfo;
        this.tvBik = tvBik;
        this.tvCurrentAccount = tvCurrentAccount;
        this.tvCorrespondentAccount = tvCorrespondentAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequisteDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a failed lookup, it names the missing view.
        int id;
        missingId: {
            // This id is written in camel case while the others use underscores, so the layout
            // must use exactly these spellings.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_bik;
            TextView tvBik = ViewBindings.findChildViewById(rootView, id);
            if (tvBik == null) {
                break missingId;
            }

            // If tv_current_account is missing, the first three views are found and the error
            // names tv_current_account.
            id = R.id.tv_current_account;
            TextView tvCurrentAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentAccount == null) {
                break missingId;
            }

            id = R.id.tv_correspondent_account;
            TextView tvCorrespondentAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrespondentAccount == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another class throws ClassCastException.
            return new FragmentRequisteDetailsBinding((LinearLayout) rootView, tvTitle, tvInfo, tvBik, tvCurrentAccount, tvCorrespondentAccount);
        }
        // Converts the stored id to its resource name and throws. Only the first missing view is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
