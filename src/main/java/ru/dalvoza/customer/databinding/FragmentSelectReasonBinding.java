/*
 * Binds a LinearLayout root to a single list. bind looks it up by id and either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_select_reason: binds the views that its callers use. */
public final class FragmentSelectReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * RecyclerView; callers attach the adapter and layout manager themselves.
     */
    @NonNull
    public final RecyclerView rvReasons;

    private FragmentSelectReasonBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvReasons) {
        this.rootView = rootView;
        this.rvReasons = rvReasons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectReasonBinding bind(@NonNull View rootView) {
        // Holds the one id looked up, so the failure path can name it.
        int id;
        // The labeled block has one break, so leaving it always means rv_reasons was not found.
        missingId: {
            id = R.id.rv_reasons;
            RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
            if (rvReasons == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another class throws ClassCastException.
            return new FragmentSelectReasonBinding((LinearLayout) rootView, rvReasons);
        }
        // Resolves R.id.rv_reasons to its resource name and throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
