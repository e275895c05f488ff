/*
 * Closeable image abstraction that exposes format, size, planes and metadata, with PlaneProxy as
 * an empty marker type for per-plane wrappers.
 */
package raltatro;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import info.ImageInfo;

public interface ImageProxy extends AutoCloseable {
    int getFormat();

    int getHeight();

    int getWidth();

    @NonNull
    @SuppressLint({"ArrayReturn"})
    PlaneProxy[] getPlanes();

    @NonNull
    ImageInfo getImageInfo();

    interface PlaneProxy {
    }
}
