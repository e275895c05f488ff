/*
 * Binds the promo code details screen: a barcode ImageView, a VelraRioView, two TextViews, a
 * ConstraintLayout Group and a FrameLayout, all under a LinearLayout root. bind looks up six ids
 * in the order barcode_image, velra_rio, validity, description, g_promotion, vg_content. The first
 * one it cannot find stops the search and is named in a NullPointerException. When all are found
 * the root is cast and the holder is built from those references.
 */
package ru.dalvoza.feature_promotion.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;
import ru.dalvoza.presentation.promotion.design.VelraRioView;

/** View binding for layout fragment_promo_code_details: binds the views that its callers use. */
public final class FragmentPromoCodeDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView barcodeImage;

    /**
     * Typed as VelraRioView, so the view under velra_rio must be that class or a subclass, or the
     * lookup assignment throws ClassCastException.
     */
    @NonNull
    public final VelraRioView velraRio;

    @NonNull
    public final TextView validity;

    @NonNull
    public final TextView description;

    /**
     * One Group field lets callers toggle the visibility of every view the group references at
     * once.
     */
    @NonNull
    public final Group gPromotion;

    @NonNull
    public final FrameLayout vgContent;

    private FragmentPromoCodeDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcodeImage, @NonNull VelraRioView velraRio, @NonNull TextView validity, @NonNull TextView description, @NonNull Group gPromotion, @NonNull FrameLayout vgContent) {
        this.rootView = rootView;
        this.barcodeImage = barcodeImage;
        this.velraRio = velraRio;
        this.validity = validity;
        this.description = description;
        this.gPromotion = gPromotion;
        this.vgContent = vgContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoCodeDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.barcode_image;
            ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }

            id = R.id.velra_rio;
            VelraRioView velraRio = ViewBindings.findChildViewById(rootView, id);
            if (velraRio == null) {
                break missingId;
            }

            id = R.id.validity;
            TextView validity = ViewBindings.findChildViewById(rootView, id);
            if (validity == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.g_promotion;
            Group gPromotion = ViewBindings.findChildViewById(rootView, id);
            if (gPromotion == null) {
                break missingId;
            }

            // vg_content is searched last here, so a missing content frame is reported only when
            // the other five views were all found.
            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            return new FragmentPromoCodeDetailsBinding((LinearLayout) rootView, barcodeImage, velraRio, validity, description, gPromotion, vgContent);
        }
        // For example, with barcode_image and velra_rio present but validity missing, id holds
        // R.id.validity, and description, g_promotion and vg_content are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
