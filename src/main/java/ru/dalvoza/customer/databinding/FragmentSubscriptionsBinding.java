/*
 * Wraps the subscriptions screen's root view and its list so that callers get typed fields instead
 * of ID lookups. The only way in is bind. It finds the list under the given root and passes both
 * views to the private constructor, or it throws when the list is absent.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_subscriptions: binds the views that its callers use. */
public final class FragmentSubscriptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSubscriptions;

    private FragmentSubscriptionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSubscriptions) {
        this.rootView = rootView;
        this.rvSubscriptions = rvSubscriptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
        // After the break, id still holds the ID that was being looked up, so the exception names
        // the missing view by its resource name in package:type/entry form.
        int id;
        missingId: {
            id = R.id.rv_subscriptions;
            RecyclerView rvSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (rvSubscriptions == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentSubscriptionsBinding((LinearLayout) rootView, rvSubscriptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
