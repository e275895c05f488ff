/*
 * Binds the promo codes list screen: two SwipeRefreshLayouts and a RecyclerView under a
 * LinearLayout root. bind looks up srl_promo_codes, then srl_empty_promo_codes, then
 * rv_promo_codes, and reports the first missing id by resource name. With all three found it casts
 * the root and returns the holder. The two SwipeRefreshLayouts are separate views with separate
 * ids.
 */
package ru.dalvoza.feature_promotion.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_promo_codes: binds the views that its callers use. */
public final class FragmentPromoCodesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlPromoCodes;

    @NonNull
    public final SwipeRefreshLayout srlEmptyPromoCodes;

    /**
     * Found by searching under the root like the others, not under srlPromoCodes, so the lookup
     * does not depend on which container it sits in.
     */
    @NonNull
    public final RecyclerView rvPromoCodes;

    private FragmentPromoCodesBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlPromoCodes, @NonNull SwipeRefreshLayout srlEmptyPromoCodes, @NonNull RecyclerView rvPromoCodes) {
        this.rootView = rootView;
        this.srlPromoCodes = srlPromoCodes;
        this.srlEmptyPromoCodes = srlEmptyPromoCodes;
        this.rvPromoCodes = rvPromoCodes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoCodesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.srl_promo_codes;
            SwipeRefreshLayout srlPromoCodes = ViewBindings.findChildViewById(rootView, id);
            if (srlPromoCodes == null) {
                break missingId;
            }

            id = R.id.srl_empty_promo_codes;
            SwipeRefreshLayout srlEmptyPromoCodes = ViewBindings.findChildViewById(rootView, id);
            if (srlEmptyPromoCodes == null) {
                break missingId;
            }

            id = R.id.rv_promo_codes;
            RecyclerView rvPromoCodes = ViewBindings.findChildViewById(rootView, id);
            if (rvPromoCodes == null) {
                break missingId;
            }

            return new FragmentPromoCodesBinding((LinearLayout) rootView, srlPromoCodes, srlEmptyPromoCodes, rvPromoCodes);
        }
        // For example, when only rv_promo_codes is absent, both refresh layouts were found, id
        // equals R.id.rv_promo_codes, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
