/*
 * Binds a LinearLayout root to a query field, a results list, an empty-state label and a loading
 * container. bind resolves the four children by id in that order. A missing child ends the lookup
 * with a NullPointerException naming it; otherwise the private constructor keeps them in final
 * fields.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_select_bank_account_details: binds the views that its callers use. */
public final class FragmentSelectBankAccountDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * EditText: any subclass under et_query satisfies the lookup, but another widget class throws
     * ClassCastException.
     */
    @NonNull
    public final EditText etQuery;

    @NonNull
    public final RecyclerView rvAddresses;

    /**
     * Bound under R.id.tvEmpty, a camel-case id, so the layout must use that exact spelling.
     */
    @NonNull
    public final TextView tvEmpty;

    /**
     * FrameLayout under vg_loading; its visibility is left to callers.
     */
    @NonNull
    public final FrameLayout vgLoading;

    private FragmentSelectBankAccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText etQuery, @NonNull RecyclerView rvAddresses, @NonNull TextView tvEmpty, @NonNull FrameLayout vgLoading) {
        this.rootView = rootView;
        this.etQuery = etQuery;
        this.rvAddresses = rvAddresses;
        this.tvEmpty = tvEmpty;
        this.vgLoading = vgLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectBankAccountDetailsBinding bind(@NonNull View rootView) {
        // Tracks the id of each lookup so the failure path can report which view was missing.
        int id;
        missingId: {
            id = R.id.et_query;
            EditText etQuery = ViewBindings.findChildViewById(rootView, id);
            if (etQuery == null) {
                break missingId;
            }

            id = R.id.rv_addresses;
            RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
            if (rvAddresses == null) {
                break missingId;
            }

            // Third lookup. If tvEmpty and vg_loading are both absent, the error names only
            // tvEmpty.
            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.vg_loading;
            FrameLayout vgLoading = ViewBindings.findChildViewById(rootView, id);
            if (vgLoading == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root is cast to LinearLayout here.
            return new FragmentSelectBankAccountDetailsBinding((LinearLayout) rootView, etQuery, rvAddresses, tvEmpty, vgLoading);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
