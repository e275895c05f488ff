package ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included row whose root is its title text (scanner.ContentBinding's included_view).
 */
public final class IncludedRowBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tvTitle;

    public IncludedRowBinding(@NonNull final TextView rootView, @NonNull final TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
