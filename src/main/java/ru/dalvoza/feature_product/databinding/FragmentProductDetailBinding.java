/*
 * Binds a layout whose root is itself the only bound view, a RecyclerView. No child lookup
 * happens: bind checks for null, casts the root, and stores the same object as both rootView and
 * recyclerView.
 */
package ru.dalvoza.feature_product.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_product_detail (the view with id recycler_view): binds the views that its callers use. */
public final class FragmentProductDetailBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentProductDetailBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this runtime check is what turns a null argument into
        // a NullPointerException with message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentProductDetailBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
