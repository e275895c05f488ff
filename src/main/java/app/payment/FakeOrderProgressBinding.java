/*
 * View binding exposing a FrameLayout root and the single CardView fakeOrderProgress it contains;
 * getRoot hands back the stored root.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class FakeOrderProgressBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final CardView fakeOrderProgress;

    /**
     * Both references are stored as final fields, so a binding stays tied to one view tree for its
     * whole life.
     */
    public FakeOrderProgressBinding(@NonNull FrameLayout root, @NonNull CardView fakeOrderProgress) {
        this.root = root;
        this.fakeOrderProgress = fakeOrderProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
