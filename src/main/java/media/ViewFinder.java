package media;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * The view bindings' lookup of a child view by id (scanner.ContentBinding): the one of androidx viewbinding.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
