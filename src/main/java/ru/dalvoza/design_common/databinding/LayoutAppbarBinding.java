/*
 * Binds a layout whose root is a LinearLayout holding a child with id actionBar: bind finds that
 * child and wraps it as a ViewBinding of its own, and getRoot returns the root passed in. When the
 * child is missing, bind throws NullPointerException naming the id.
 */
package ru.dalvoza.design_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_favorite_pages (the view with id appbar_layout): binds the views that its callers use. */
public final class LayoutAppbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewBinding actionBar;

    private LayoutAppbarBinding(@NonNull LinearLayout rootView, @NonNull ViewBinding actionBar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppbarBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return, so the code after it runs only when
        // the actionBar lookup gives null.
        missingId: {
            id = R.id.actionBar;
            View actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }
            // A lambda implementing ViewBinding's single method getRoot wraps the found view, so
            // callers reach the child through actionBar.getRoot() as a plain View.
            ViewBinding actionBar = () -> actionBarView;

            return new LayoutAppbarBinding((LinearLayout) rootView, actionBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
