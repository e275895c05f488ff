/*
 * Collects typed references to six children of a FrameLayout root, plus the root itself, into one
 * immutable object. bind resolves the children by id in a fixed order. It stops at the first one
 * that is absent and throws with that id's resource name; otherwise it builds the object through
 * the private constructor.
 */
package ru.dalvoza.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;
import ru.dalvoza.customer.presentation.cart.ui.FloatingBannerView;
import ru.dalvoza.customer.presentation.main.CustomerNavigationBarView;

/** View binding for layout fragment_main: binds the views that its callers use. */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. It comes from bind's argument, cast to FrameLayout, so the layout's top
     * element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout vgMainRoot;

    /**
     * An app-specific view class. The lookup result is assigned as this type, so the layout must
     * declare this class or a subclass under navigation_view, or binding throws
     * ClassCastException.
     */
    @NonNull
    public final CustomerNavigationBarView navigationView;

    /**
     * ComposeView lets this slot host Compose UI content inside the classic view hierarchy.
     */
    @NonNull
    public final ComposeView updateLayout;

    @NonNull
    public final ProgressBar vgProgress;

    /**
     * Another app-specific view class, so the same exact-type requirement applies under
     * bottom_banner.
     */
    @NonNull
    public final FloatingBannerView bottomBanner;

    @NonNull
    public final FrameLayout bottomLayout;

    private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vgMainRoot, @NonNull CustomerNavigationBarView navigationView, @NonNull ComposeView updateLayout, @NonNull ProgressBar vgProgress, @NonNull FloatingBannerView bottomBanner, @NonNull FrameLayout bottomLayout) {
        this.rootView = rootView;
        this.vgMainRoot = vgMainRoot;
        this.navigationView = navigationView;
        this.updateLayout = updateLayout;
        this.vgProgress = vgProgress;
        this.bottomBanner = bottomBanner;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so that after a failed lookup it still names the
        // view that was missing.
        int id;
        // The labeled block gives a single exit for any missing view. Each null check breaks out
        // of the block, and only the full success path returns from inside it.
        missingId: {
            id = R.id.vg_main_root;
            FrameLayout vgMainRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgMainRoot == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            CustomerNavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.update_layout;
            ComposeView updateLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateLayout == null) {
                break missingId;
            }

            id = R.id.vg_progress;
            ProgressBar vgProgress = ViewBindings.findChildViewById(rootView, id);
            if (vgProgress == null) {
                break missingId;
            }

            id = R.id.bottom_banner;
            FloatingBannerView bottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (bottomBanner == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new FragmentMainBinding((FrameLayout) rootView, vgMainRoot, navigationView, updateLayout, vgProgress, bottomBanner, bottomLayout);
        }
        // If update_layout is missing, the first two lookups succeed and id stays at
        // R.id.update_layout. The thrown message is the fixed prefix followed by that id's
        // package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
