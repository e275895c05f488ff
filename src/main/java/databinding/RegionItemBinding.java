/*
 * Binds the tvName, ivCheck and tvYourCity views of a region list item. bind looks the three up in
 * that order beneath the given root and returns a binding only when all of them exist. Because the
 * constructor is private, no instance can hold a missing view.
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

/** View binding for layout region_item: binds the views that its callers use. */
public final class RegionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvYourCity;

    private RegionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivCheck, @NonNull TextView tvYourCity) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.ivCheck = ivCheck;
        this.tvYourCity = tvYourCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegionItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first sets id, so a break leaves it on the missing view. If ivCheck is
        // absent, tvName is found, id becomes R.id.iv_check and the message names iv_check;
        // tv_your_city is never looked up.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_your_city;
            TextView tvYourCity = ViewBindings.findChildViewById(rootView, id);
            if (tvYourCity == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a LinearLayout.
            return new RegionItemBinding((LinearLayout) rootView, tvName, ivCheck, tvYourCity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
