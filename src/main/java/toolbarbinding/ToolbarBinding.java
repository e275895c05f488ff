/*
 * Wraps an included toolbar's root as a ViewBinding. bind is the one way to make one, and getRoot
 * returns that same view.
 */
package toolbarbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for an included toolbar layout; its callers use only its root. */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ToolbarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Java callers can pass null despite the annotation, so this fails at once and names the
        // parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ToolbarBinding(rootView);
    }
}
