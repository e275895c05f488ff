/*
 * Binds the suggestion row layout: bind looks up the one required child text view under the given
 * root and wraps both views, and getRoot returns that root.
 */
package ru.dalvoza.address_chooser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout item_suggestion: binds the views that its callers use. */
public final class ItemSuggestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView secondText;

    private ItemSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSuggestionBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a missing view breaks out to the error path below, so the only normal
        // exit from the block is the return.
        missingId: {
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other view makes this cast throw
            // ClassCastException.
            return new ItemSuggestionBinding((LinearLayout) rootView, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
