/*
 * Binds a LinearLayout root to a tab strip, a page container and a ConstraintLayout Group. bind
 * resolves the three children by id in that order. A missing view ends the lookup with a
 * NullPointerException naming it; otherwise the views are passed to the private constructor and
 * stay fixed.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import ru.dalvoza.R;

/** View binding for layout fragment_orders_pager: binds the views that its callers use. */
public final class FragmentOrdersPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Material TabLayout. It is not linked to viewPager by this code, so any pairing of the two
     * happens elsewhere.
     */
    @NonNull
    public final TabLayout tabs;

    /**
     * The ViewPager from the older androidx viewpager package, not ViewPager2; the layout must
     * declare this exact class or a subclass.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Group whose visibility setting applies to all the views it references.
     */
    @NonNull
    public final Group gTabs;

    private FragmentOrdersPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager viewPager, @NonNull Group gTabs) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
        this.gTabs = gTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrdersPagerBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // If only g_tabs is missing, tabs and view_pager are found first and the error names
            // g_tabs.
            id = R.id.g_tabs;
            Group gTabs = ViewBindings.findChildViewById(rootView, id);
            if (gTabs == null) {
                break missingId;
            }

            // Cast of the root to LinearLayout; any other root class throws ClassCastException.
            return new FragmentOrdersPagerBinding((LinearLayout) rootView, tabs, viewPager, gTabs);
        }
        // Reached only through a break; it turns the stored id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
