/*
 * Binds the choice_item layout: bind() finds the tv_reason text view under a LinearLayout root and
 * wraps both.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout choice_item: binds the views that its callers use. */
public final class ChoiceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvReason;

    /**
     * Private: instances come only from bind(), which has already checked that the text view
     * exists.
     */
    private ChoiceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up tv_reason under rootView. If it is absent, the break leaves id holding
     * R.id.tv_reason, and the NullPointerException message ends with that id's resource name. A
     * root that is not a LinearLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static ChoiceItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_reason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            return new ChoiceItemBinding((LinearLayout) rootView, tvReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
