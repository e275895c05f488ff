/*
 * Holds typed references to a layout's constraint layout root, a recycler view and an SDK user
 * data composite view, with getRoot returning the root.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import spay.sdk.view.SpayUserDataCompositeView;

public final class UserDataBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SpayUserDataCompositeView userDataView;

    /**
     * Arguments map in order to rootLayout, recyclerView and userDataView.
     */
    public UserDataBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull SpayUserDataCompositeView spayUserDataCompositeView) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.userDataView = spayUserDataCompositeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
