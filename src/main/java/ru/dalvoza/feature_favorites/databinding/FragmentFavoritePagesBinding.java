/*
 * Binds the favourites pager screen: a TabLayout, a ViewPager2 for the pages, a constraint Group
 * g_tabs and a content frame, all under a LinearLayout root. bind looks them up in a fixed order
 * and returns the binding only when all four exist.
 */
package ru.dalvoza.feature_favorites.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.dalvoza.R;

/** View binding for layout fragment_favorite_pages: binds the views that its callers use. */
public final class FragmentFavoritePagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabs;

    /**
     * A ConstraintLayout Group is a View that applies its visibility to the views it references,
     * so hiding it hides them as well.
     */
    @NonNull
    public final Group gTabs;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final ViewPager2 pages;

    private FragmentFavoritePagesBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull Group gTabs, @NonNull FrameLayout vgContent, @NonNull ViewPager2 pages) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.gTabs = gTabs;
        this.vgContent = vgContent;
        this.pages = pages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoritePagesBinding bind(@NonNull View rootView) {
        int id;
        // The order is tabs, g_tabs, vg_content, then pages. The first lookup that returns null
        // breaks out and leaves id at that view, so a missing pager is reported only when the
        // other three are present.
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.g_tabs;
            Group gTabs = ViewBindings.findChildViewById(rootView, id);
            if (gTabs == null) {
                break missingId;
            }

            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.pages;
            ViewPager2 pages = ViewBindings.findChildViewById(rootView, id);
            if (pages == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // LinearLayout.
            return new FragmentFavoritePagesBinding((LinearLayout) rootView, tabs, gTabs, vgContent, pages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
