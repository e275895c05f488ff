/*
 * Holds typed references to a scanner screen's views under a CoordinatorLayout root. These include
 * a camera preview, a graphic overlay, a viewfinder view, a code EditText, a Group, an icon, three
 * TextViews, two ConstraintLayout panels and a FrameLayout. The constructor only stores what the
 * caller passes, and getRoot returns the root.
 */
package scanner;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import me.dm7.barcodescanner.core.ViewFinderView;

import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSourcePreview;
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.GraphicOverlay;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    public final CameraSourcePreview cameraPreview;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout topPanel;
    @NonNull
    public final GraphicOverlay graphicOverlay;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final Group resultGroup;
    @NonNull
    public final ImageView scanIcon;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ViewFinderView viewFinder;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order. Both ConstraintLayouts, and all three
     * TextViews, share a type, so swapping topPanel and bottomPanel or any of the texts still
     * compiles. Callers must follow the parameter names.
     */
    public ScannerBinding(@NonNull final CoordinatorLayout root, @NonNull final TextView statusText, @NonNull final TextView titleText, @NonNull final CameraSourcePreview cameraPreview, @NonNull final GraphicOverlay graphicOverlay, @NonNull final EditText codeInput, @NonNull final Group resultGroup, @NonNull final ImageView scanIcon, @NonNull final TextView hintText, @NonNull final ViewFinderView viewFinder, @NonNull final ConstraintLayout topPanel, @NonNull final ConstraintLayout bottomPanel, @NonNull final FrameLayout frame) {
        this.root = root;
        this.statusText = statusText;
        this.titleText = titleText;
        this.cameraPreview = cameraPreview;
        this.graphicOverlay = graphicOverlay;
        this.codeInput = codeInput;
        this.resultGroup = resultGroup;
        this.scanIcon = scanIcon;
        this.hintText = hintText;
        this.viewFinder = viewFinder;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.frame = frame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
