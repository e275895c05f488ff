/*
 * View binding with only a LinearLayout root and no bound children; getRoot returns that same
 * layout as a View.
 */
package app.payment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;

    public LinearViewBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
