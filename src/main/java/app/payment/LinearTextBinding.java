/*
 * View binding for a LinearLayoutCompat root and a single AppCompatTextView, labelTextView.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final AppCompatTextView labelTextView;

    /**
     * Keeps both references in final fields; getRoot returns the LinearLayoutCompat as a plain
     * View.
     */
    public LinearTextBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView labelTextView) {
        this.root = root;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
