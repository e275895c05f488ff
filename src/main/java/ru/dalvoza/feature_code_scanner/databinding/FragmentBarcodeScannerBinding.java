/*
 * Finds the twelve child views of the code scanner screen under a CoordinatorLayout root and
 * passes them, with the root, into a scanner.ScannerBinding. It then reads that holder's fields
 * into its own public fields. The public names are the ones the scanner fragment uses, and each
 * one points at whatever view ScannerBinding exposes under the field read in the constructor. bind
 * either returns a binding with every view present or throws, naming the first missing id.
 */
package ru.dalvoza.feature_code_scanner.databinding;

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
import androidx.viewbinding.ViewBindings;
import me.dm7.barcodescanner.core.ViewFinderView;
import ru.dalvoza.R;
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSourcePreview;
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.GraphicOverlay;
import scanner.ScannerBinding;

/**
 * View binding for layout fragment_code_scanner under the names CodeScannerFragment uses; the views it finds are held
 * by scanner.ScannerBinding (status and title texts: the additional and scan-next buttons, result group: the progress,
 * scan icon: close, top and bottom panels: the viewfinder container and the scanner overlay, frame: the content).
 */
public final class FragmentBarcodeScannerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewFinderView vfvViewfinderView;

    @NonNull
    public final GraphicOverlay cvGraphicOverlay;

    @NonNull
    public final CameraSourcePreview cvCameraPreview;

    @NonNull
    public final TextView btnAdditionalButton;

    @NonNull
    public final Group gBarcodeProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final EditText etBarcode;

    @NonNull
    public final TextView btnScanNext;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final ConstraintLayout vgViewfinderContainer;

    @NonNull
    public final ConstraintLayout vgScannerOverlay;

    /**
     * Two places decide which view each public field ends up holding: the arguments bind passes to
     * ScannerBinding, and the holder field each assignment here reads. Both must be changed
     * together when a view is added or moved.
     */
    private FragmentBarcodeScannerBinding(@NonNull ScannerBinding scanner) {
        this.rootView = scanner.root;
        this.vfvViewfinderView = scanner.viewFinder;
        this.cvGraphicOverlay = scanner.graphicOverlay;
        this.cvCameraPreview = scanner.cameraPreview;
        this.btnAdditionalButton = scanner.statusText;
        this.gBarcodeProgress = scanner.resultGroup;
        this.ivClose = scanner.scanIcon;
        this.etBarcode = scanner.codeInput;
        this.btnScanNext = scanner.titleText;
        this.tvHint = scanner.hintText;
        this.vgContent = scanner.frame;
        this.vgViewfinderContainer = scanner.topPanel;
        this.vgScannerOverlay = scanner.bottomPanel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
        // id records the lookup in progress so that the error path after the block can name it.
        int id;
        // Each of the twelve lookups breaks out of this block on null; reaching its end means
        // every view was found.
        missingId: {
            id = R.id.vfv_viewfinder_view;
            // findChildViewById searches below rootView and returns null for an absent id. The
            // assignment to ViewFinderView casts the result, so a view of another class fails with
            // ClassCastException.
            ViewFinderView vfvViewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (vfvViewfinderView == null) {
                break missingId;
            }

            id = R.id.cv_graphic_overlay;
            GraphicOverlay cvGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cvGraphicOverlay == null) {
                break missingId;
            }

            id = R.id.cv_camera_preview;
            CameraSourcePreview cvCameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cvCameraPreview == null) {
                break missingId;
            }

            id = R.id.btn_additional_button;
            TextView btnAdditionalButton = ViewBindings.findChildViewById(rootView, id);
            if (btnAdditionalButton == null) {
                break missingId;
            }

            id = R.id.g_barcode_progress;
            // Group is a ConstraintLayout helper that is itself a View, so it is found by id like
            // the other views.
            Group gBarcodeProgress = ViewBindings.findChildViewById(rootView, id);
            if (gBarcodeProgress == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.et_barcode;
            EditText etBarcode = ViewBindings.findChildViewById(rootView, id);
            if (etBarcode == null) {
                break missingId;
            }

            id = R.id.btn_scan_next;
            TextView btnScanNext = ViewBindings.findChildViewById(rootView, id);
            if (btnScanNext == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.vg_content;
            FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.vg_viewfinder_container;
            ConstraintLayout vgViewfinderContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgViewfinderContainer == null) {
                break missingId;
            }

            id = R.id.vg_scanner_overlay;
            ConstraintLayout vgScannerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vgScannerOverlay == null) {
                break missingId;
            }

            // The arguments follow ScannerBinding's constructor order, which differs from the
            // lookup order; reordering them changes which view each holder field receives. The
            // root cast fails if the root is not a CoordinatorLayout.
            return new FragmentBarcodeScannerBinding(new ScannerBinding((CoordinatorLayout) rootView, btnAdditionalButton,
                    btnScanNext, cvCameraPreview, cvGraphicOverlay, etBarcode, gBarcodeProgress, ivClose, tvHint,
                    vfvViewfinderView, vgViewfinderContainer, vgScannerOverlay, vgContent));
        }
        // Example: without et_barcode in the layout, the first six lookups succeed, id is left at
        // R.id.et_barcode, and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
