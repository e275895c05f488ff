/*
 * Binds the apply-promo-code screen: a LinearLayout root holding a FrameLayout, an
 * ApplyMyPromoCodesView and an included layout with id include_state. bind finds the first two
 * views directly, then finds the include's root and passes it to IncludeStateBinding.bind, so the
 * result nests a second binding. The first missing id among vg_content, apply_my_promo_codes and
 * include_state is reported by resource name, and nothing after it is searched.
 */
package ru.dalvoza.feature_promotion.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyMyPromoCodesView;

/** View binding for layout fragment_apply_promo_code: binds the views that its callers use. */
public final class FragmentApplyPromoCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final ApplyMyPromoCodesView applyMyPromoCodes;

    /**
     * Holds the binding built from the include_state view, not the view itself.
     */
    @NonNull
    public final IncludeStateBinding includeState;

    private FragmentApplyPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vgContent, @NonNull ApplyMyPromoCodesView applyMyPromoCodes, @NonNull IncludeStateBinding includeState) {
        this.rootView = rootView;
        this.vgContent = vgContent;
        this.applyMyPromoCodes = applyMyPromoCodes;
        this.includeState = includeState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApplyPromoCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.apply_my_promo_codes;
            ApplyMyPromoCodesView applyMyPromoCodes = ViewBindings.findChildViewById(rootView, id);
            if (applyMyPromoCodes == null) {
                break missingId;
            }

            id = R.id.include_state;
            // Kept as a plain View because it serves only as the root handed to the nested bind
            // call below.
            View includeStateView = ViewBindings.findChildViewById(rootView, id);
            if (includeStateView == null) {
                break missingId;
            }
            // Runs after the null check and outside the break path, so any exception from the
            // nested bind passes straight out of this method rather than through the throw below.
            IncludeStateBinding includeState = IncludeStateBinding.bind(includeStateView);

            return new FragmentApplyPromoCodeBinding((LinearLayout) rootView, vgContent, applyMyPromoCodes, includeState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
