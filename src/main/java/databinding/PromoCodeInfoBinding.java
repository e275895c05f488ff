/*
 * Gives callers typed access to the promo code view's barcode image, copy icon, code text and
 * validity text. bind finds them in that order beneath the given root. It builds the binding
 * through the private constructor only when all four exist, casting the root to LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout promocode_info_view: binds the views that its callers use. */
public final class PromoCodeInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBarcode;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvValidity;

    /**
     * Private, so each instance comes from bind with all four children found.
     */
    private PromoCodeInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBarcode, @NonNull ImageView ivCopy, @NonNull TextView tvCode, @NonNull TextView tvValidity) {
        this.rootView = rootView;
        this.ivBarcode = ivBarcode;
        this.ivCopy = ivCopy;
        this.tvCode = tvCode;
        this.tvValidity = tvValidity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCodeInfoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id naming the missing view. For example, if only
        // tv_validity is absent, the first three lookups succeed, id ends as R.id.tv_validity, and
        // the exception message names it.
        missingId: {
            id = R.id.iv_barcode;
            ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ivBarcode == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_validity;
            TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvValidity == null) {
                break missingId;
            }

            return new PromoCodeInfoBinding((LinearLayout) rootView, ivBarcode, ivCopy, tvCode, tvValidity);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
