/*
 * Holds the store main screen's views around a FrameLayout root: a FloatingBannerView, a
 * bannerLayout LinearLayout, a CustomerNavigationBarView, a ComposeView that hosts Compose
 * content, a contentLayout and a frameContainer. It has no bind or inflate method and does no
 * lookups. Callers find the six views themselves and pass them to the public constructor, which
 * stores them as given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.customer.presentation.cart.ui.FloatingBannerView;
import ru.dalvoza.customer.presentation.main.CustomerNavigationBarView;

/** View binding for layout store_main, built by its callers from the views they looked up. */
public final class StoreMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingBannerView floatingBanner;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final CustomerNavigationBarView navigationBar;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Nothing here checks the arguments: NonNull is only an annotation, so a null passed in stays
     * in the field.
     */
    public StoreMainBinding(@NonNull FrameLayout rootView, @NonNull FloatingBannerView floatingBanner, @NonNull LinearLayout bannerLayout, @NonNull CustomerNavigationBarView navigationBar, @NonNull ComposeView composeView, @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.floatingBanner = floatingBanner;
        this.bannerLayout = bannerLayout;
        this.navigationBar = navigationBar;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
