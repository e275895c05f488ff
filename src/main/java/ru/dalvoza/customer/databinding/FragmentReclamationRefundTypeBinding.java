/*
 * Binds a LinearLayout root to a continue label, a FrameLayout container and a list. bind resolves
 * the three children by id in that order. The first missing one aborts with a NullPointerException
 * naming it; otherwise the private constructor stores them in final fields read through the
 * binding.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_reclamation_refund_type: binds the views that its callers use. */
public final class FragmentReclamationRefundTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContinue;

    /**
     * FrameLayout under vg_content; a container of another class there throws ClassCastException
     * during bind.
     */
    @NonNull
    public final FrameLayout vgContent;

    /**
     * RecyclerView; callers supply its adapter and layout manager, since nothing here sets them.
     */
    @NonNull
    public final RecyclerView rvMethod;

    private FragmentReclamationRefundTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContinue, @NonNull FrameLayout vgContent, @NonNull RecyclerView rvMethod) {
        this.rootView = rootView;
        this.tvContinue = tvContinue;
        this.vgContent = vgContent;
        this.rvMethod = rvMethod;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReclamationRefundTypeBinding bind(@NonNull View rootView) {
        // Always set before each lookup, so after a failed lookup it identifies the missing view.
        int id;
        missingId: {
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            // Last lookup. If only rv_method is missing, tv_continue and vg_content are found and
            // the error names rv_method.
            id = R.id.rv_method;
            RecyclerView rvMethod = ViewBindings.findChildViewById(rootView, id);
            if (rvMethod == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; a root of another class throws
            // ClassCastException.
            return new FragmentReclamationRefundTypeBinding((LinearLayout) rootView, tvContinue, vgContent, rvMethod);
        }
        // Only reached through a break. It converts the stored id to its resource name and throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
