/*
 * Wraps an android.media.Image as an ImageProxy. Format, dimensions and close go straight to the
 * image. The plane wrappers and image info are built once in the constructor and reused on every
 * call. Once the proxy is closed the underlying image is closed too, and its getters then throw.
 */
package raltatro;

import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.m_2;

import info.ImageInfo;
import info.ImageInfoImpl;

public final class AndroidImageProxy implements ImageProxy {
    public final Image image;
    public final PlaneProxy[] planes;
    public final ImageInfoImpl imageInfo;

    public AndroidImageProxy(@NonNull Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array becomes an empty one, so getPlanes never returns null.
        if (planes != null) {
            this.planes = new PlaneProxy[planes.length];

            for (int i = 0; i < planes.length; ++i) {
                this.planes[i] = new PlaneProxy(planes[i]);
            }
        } else {
            this.planes = new PlaneProxy[0];
        }

        // The timestamp is captured at construction, and every instance gets a new identity Matrix
        // and m_2.b.
        this.imageInfo = new ImageInfoImpl(m_2.b, image.getTimestamp(), new Matrix());
    }

    @Override
    @NonNull
    public final ImageProxy.PlaneProxy[] getPlanes() {
        return this.planes;
    }

    @Override
    public final void close() {
        this.image.close();
    }

    @Override
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    @NonNull
    public final ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public static final class PlaneProxy implements ImageProxy.PlaneProxy {
        public final Image.Plane plane;

        public PlaneProxy(Image.Plane plane) {
            this.plane = plane;
        }
    }
}
