package ru.dalvoza.feature_code_scanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;
import ru.dalvoza.code_scanner.presentation.code.google.camera.ViewfinderView;

/** View binding for layout fragment_code_scanner: binds the views that its callers use. */
public final class FragmentBarcodeScannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewfinderView vfvViewfinderView;

    @NonNull
    public final FrameLayout cvGraphicOverlay;

    @NonNull
    public final FrameLayout cvCameraPreview;

    @NonNull
    public final TextView btnAdditionalButton;

    @NonNull
    public final ProgressBar gBarcodeProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final EditText etBarcode;

    @NonNull
    public final TextView btnScanNext;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final FrameLayout vgContent;

    @NonNull
    public final FrameLayout vgViewfinderContainer;

    @NonNull
    public final FrameLayout vgScannerOverlay;

    private FragmentBarcodeScannerBinding(@NonNull LinearLayout rootView, @NonNull ViewfinderView vfvViewfinderView, @NonNull FrameLayout cvGraphicOverlay, @NonNull FrameLayout cvCameraPreview, @NonNull TextView btnAdditionalButton, @NonNull ProgressBar gBarcodeProgress, @NonNull ImageView ivClose, @NonNull EditText etBarcode, @NonNull TextView btnScanNext, @NonNull TextView tvError, @NonNull TextView tvHint, @NonNull FrameLayout vgContent, @NonNull FrameLayout vgViewfinderContainer, @NonNull FrameLayout vgScannerOverlay) {
        this.rootView = rootView;
        this.vfvViewfinderView = vfvViewfinderView;
        this.cvGraphicOverlay = cvGraphicOverlay;
        this.cvCameraPreview = cvCameraPreview;
        this.btnAdditionalButton = btnAdditionalButton;
        this.gBarcodeProgress = gBarcodeProgress;
        this.ivClose = ivClose;
        this.etBarcode = etBarcode;
        this.btnScanNext = btnScanNext;
        this.tvError = tvError;
        this.tvHint = tvHint;
        this.vgContent = vgContent;
        this.vgViewfinderContainer = vgViewfinderContainer;
        this.vgScannerOverlay = vgScannerOverlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vfv_viewfinder_view;
            ViewfinderView vfvViewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (vfvViewfinderView == null) {
                break missingId;
            }

            id = R.id.cv_graphic_overlay;
            FrameLayout cvGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cvGraphicOverlay == null) {
                break missingId;
            }

            id = R.id.cv_camera_preview;
            FrameLayout cvCameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cvCameraPreview == null) {
                break missingId;
            }

            id = R.id.btn_additional_button;
            TextView btnAdditionalButton = ViewBindings.findChildViewById(rootView, id);
            if (btnAdditionalButton == null) {
                break missingId;
            }

            id = R.id.g_barcode_progress;
            ProgressBar gBarcodeProgress = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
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
            FrameLayout vgViewfinderContainer = ViewBindings.findChildViewById(rootView, id);
            if (vgViewfinderContainer == null) {
                break missingId;
            }

            id = R.id.vg_scanner_overlay;
            FrameLayout vgScannerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vgScannerOverlay == null) {
                break missingId;
            }

            return new FragmentBarcodeScannerBinding((LinearLayout) rootView, vfvViewfinderView, cvGraphicOverlay, cvCameraPreview, btnAdditionalButton, gBarcodeProgress, ivClose, etBarcode, btnScanNext, tvError, tvHint, vgContent, vgViewfinderContainer, vgScannerOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
