/*
 * Binds an inflated address search layout to typed fields. bind looks up the list, the loading
 * indicator and the search input under the given root and keeps them, so callers reach these views
 * without their own lookups. The root must contain all three views, or bind throws instead of
 * returning a binding.
 */
package ru.dalvoza.address_chooser.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_address_search: binds the views that its callers use. */
public final class FragmentAddressSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar pbSuggestionLoader;

    @NonNull
    public final EditText etSearchInputText;

    /**
     * Private: only bind creates instances, and only after every lookup has succeeded, so no field
     * is null.
     */
    private FragmentAddressSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar pbSuggestionLoader, @NonNull EditText etSearchInputText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.pbSuggestionLoader = pbSuggestionLoader;
        this.etSearchInputText = etSearchInputText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressSearchBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a miss it holds the id that failed.
        int id;
        // Each failed lookup breaks out of this block straight to the shared error below, skipping
        // the constructor.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Lookups run in field order, so when several views are missing only the first is
            // reported.
            id = R.id.pb_suggestion_loader;
            ProgressBar pbSuggestionLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbSuggestionLoader == null) {
                break missingId;
            }

            id = R.id.et_search_input_text;
            EditText etSearchInputText = ViewBindings.findChildViewById(rootView, id);
            if (etSearchInputText == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout; a root of another type fails here with a
            // ClassCastException, not the missing-view error.
            return new FragmentAddressSearchBinding((LinearLayout) rootView, recyclerView, pbSuggestionLoader, etSearchInputText);
        }
        // Turns the numeric id into its resource name, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, never by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
