/*
 * Binds a LinearLayout root and the EpoxyRecyclerView with id sellers_list beneath it. bind
 * searches for that one child and throws with its resource name when it is absent. Otherwise it
 * casts the root and returns the holder, which getRoot later exposes unchanged.
 */
package ru.dalvoza.feature_product.databinding;

import android.view.View;
import com.airbnb.epoxy.EpoxyRecyclerView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_seller_list: binds the views that its callers use. */
public final class FragmentSellerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EpoxyRecyclerView sellersList;

    private FragmentSellerListBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView sellersList) {
        this.rootView = rootView;
        this.sellersList = sellersList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSellerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sellers_list;
            // The generic result is cast to EpoxyRecyclerView on assignment, so a sellers_list
            // view of any other type throws ClassCastException here.
            EpoxyRecyclerView sellersList = ViewBindings.findChildViewById(rootView, id);
            if (sellersList == null) {
                break missingId;
            }

            return new FragmentSellerListBinding((LinearLayout) rootView, sellersList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
