/*
 * Finds the message TextView inside a view_dialog_message root and pairs it with the root
 * LinearLayout. bind throws a NullPointerException naming that ID when the child is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout view_dialog_message: binds the views that its callers use. */
public final class MessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    private MessageBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.message;
            // The search covers the root's descendants only, so a root that itself carries the
            // message ID is not matched and bind throws.
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new MessageBinding((LinearLayout) rootView, message);
        }
        // Reached only when the single lookup fails, so id still equals R.id.message. The text
        // reads "Missing required view with ID: " plus that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
