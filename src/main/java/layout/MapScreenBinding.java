/*
 * Holds the views of a ConstraintLayout screen built around a Yandex MapKit MapView. Alongside the
 * map it exposes a button, back, marker and location images, a title and subtitle, a progress bar,
 * a plain overlay view and a constraint Group. getRoot returns the ConstraintLayout.
 */
package layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

public final class MapScreenBinding implements ViewBinding {
    @NonNull
    public final Button button;
    /**
     * A ConstraintLayout Group is a helper that applies visibility to the views it references,
     * rather than a container.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageLocation;
    @NonNull
    public final ImageView imageMarker;
    /**
     * Typed as plain View, so only View APIs are available without a cast.
     */
    @NonNull
    public final View overlayView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The argument order differs from the field declaration order. imageMarker comes before
     * imageLocation, and titleView comes before subtitleView, so positional callers must match
     * this signature exactly.
     */
    public MapScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageView imageBack, @NonNull ImageView imageMarker, @NonNull ImageView imageLocation, @NonNull Group group, @NonNull MapView mapView, @NonNull ProgressBar progressBar, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View overlayView) {
        this.rootView = rootView;
        this.button = button;
        this.imageBack = imageBack;
        this.imageMarker = imageMarker;
        this.imageLocation = imageLocation;
        this.group = group;
        this.mapView = mapView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
