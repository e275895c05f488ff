package raltatro;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import info.ImageInfo;

/**
 * Image view whose getPlanes and getImageInfo are declared non-null; close comes from
 * AutoCloseable.
 */
public interface c_2 extends AutoCloseable {
    int getFormat();

    int getHeight();

    int getWidth();

    @NonNull
    @SuppressLint({"ArrayReturn"})
    a_2[] getPlanes();

    @NonNull
    ImageInfo getImageInfo();

    interface a_2 {
    }
}
