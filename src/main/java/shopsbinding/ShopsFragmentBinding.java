/*
 * Holds the views of the shops screen's layout in public final fields, so callers reach them
 * without lookups. The constructor only stores what it is given. getRoot() returns the coordinator
 * layout passed in as rootView, which is the only view kept private.
 */
package shopsbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.dalvoza.presentation.map.ClusteredMarkersMapView;
import ru.dalvoza.presentation.shops.list.ShopListView;
import ru.dalvoza.shops.ShopsSearchView;
import ru.pridano.design.compose.TabbedTopBarView;
import toolbarbinding.ToolbarBinding;

/** View binding for layout shops_fragment, built by its callers from the views they looked up. */
public final class ShopsFragmentBinding implements ViewBinding {
    /**
     * Kept private, so the root is reached only through getRoot(), the one method ViewBinding
     * declares.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding rather than a view; the toolbar's own views are reached through its fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final CheckBox buttonAll;

    @NonNull
    public final ShopListView list;

    @NonNull
    public final ClusteredMarkersMapView map;

    @NonNull
    public final ShopsSearchView search;

    @NonNull
    public final TabbedTopBarView switchLocationView;

    @NonNull
    public final FloatingActionButton zoomIn;

    @NonNull
    public final FloatingActionButton zoomOut;

    @NonNull
    public final FloatingActionButton location;

    @NonNull
    public final FloatingActionButton zoomContainer;

    /**
     * A ConstraintLayout Group, which sets the visibility of the views it references all at once.
     */
    @NonNull
    public final Group bottomLabel;

    @NonNull
    public final TextView listDimmer;

    @NonNull
    public final FrameLayout fragmentContainerView;

    public ShopsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull CheckBox buttonAll, @NonNull ShopListView list, @NonNull ClusteredMarkersMapView map, @NonNull ShopsSearchView search, @NonNull TabbedTopBarView switchLocationView, @NonNull FloatingActionButton zoomIn, @NonNull FloatingActionButton zoomOut, @NonNull FloatingActionButton location, @NonNull FloatingActionButton zoomContainer, @NonNull Group bottomLabel, @NonNull TextView listDimmer, @NonNull FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.buttonAll = buttonAll;
        this.list = list;
        this.map = map;
        this.search = search;
        this.switchLocationView = switchLocationView;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
        this.location = location;
        this.zoomContainer = zoomContainer;
        this.bottomLabel = bottomLabel;
        this.listDimmer = listDimmer;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same instance on every call, since the field is final and is set only in the
        // constructor.
        return rootView;
    }
}
