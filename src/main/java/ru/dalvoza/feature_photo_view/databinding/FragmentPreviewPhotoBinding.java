/*
 * Holds the LinearLayout root of the photo preview screen and three views under it: a
 * RecyclerView, a ConstraintLayout and a close ImageView. bind looks the ids up in a fixed order,
 * rv_photos, vg_content, iv_close, and stops at the first one it cannot find. Only when all three
 * exist is the root cast and the holder built.
 */
package ru.dalvoza.feature_photo_view.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_preview_photo: binds the views that its callers use. */
public final class FragmentPreviewPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final ConstraintLayout vgContent;

    @NonNull
    public final ImageView ivClose;

    private FragmentPreviewPhotoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPhotos, @NonNull ConstraintLayout vgContent, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.rvPhotos = rvPhotos;
        this.vgContent = vgContent;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreviewPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_photos;
            RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.vg_content;
            // The generic lookup result is cast to ConstraintLayout on assignment, so a vg_content
            // of some other view type throws ClassCastException here rather than yielding null.
            ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new FragmentPreviewPhotoBinding((LinearLayout) rootView, rvPhotos, vgContent, ivClose);
        }
        // For example, if rv_photos is found but vg_content is not, id still equals
        // R.id.vg_content, the message names that resource, and iv_close is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
