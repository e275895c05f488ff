/*
 * Binds the views of layout dialog_reclamation_progress. inflate builds the layout without a
 * parent and passes its root to bind. bind looks up the progress bar and the progress text by id
 * and keeps them, with the root, in final fields. If it cannot find a view, bind throws an
 * exception that names the first one it could not find.
 */
package ru.dalvoza.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout dialog_reclamation_progress: binds the views that its callers use. */
public final class DialogReclamationProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    private DialogReclamationProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReclamationProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached anywhere, so the caller must add it to its
        // own container.
        return bind(inflater.inflate(R.layout.dialog_reclamation_progress, null, false));
    }

    @NonNull
    public static DialogReclamationProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the view that was
        // absent.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type makes this cast throw.
            return new DialogReclamationProgressBinding((LinearLayout) rootView, progressBar, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
