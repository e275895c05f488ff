/*
 * Wraps the root LinearLayout of fragment_address_choose and exposes no child views. bind only
 * checks the given view for null and casts it, so it runs no ID lookups and cannot fail on a
 * missing child.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_address_choose: binds the views that its callers use. */
public final class FragmentAddressChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentAddressChooseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressChooseBinding bind(@NonNull View rootView) {
        // The explicit check turns a null root into a NullPointerException with the message
        // "rootView". The @NonNull annotation alone would not stop a null at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a LinearLayout, for example when
        // a child view is passed instead of the layout root.
        return new FragmentAddressChooseBinding((LinearLayout) rootView);
    }
}
