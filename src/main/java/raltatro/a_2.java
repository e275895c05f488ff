package raltatro;

import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.m_2;

import info.ImageInfo;
import info.ImageInfoImpl;

public final class a_2 implements c_2 {
    public final Image image;
    public final a_3[] planes;
    public final ImageInfoImpl imageInfo;

    public a_2(@NonNull Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes never returns null.
        if (planes != null) {
            this.planes = new a_3[planes.length];

            for (int i = 0; i < planes.length; ++i) {
                this.planes[i] = new a_3(planes[i]);
            }
        } else {
            this.planes = new a_3[0];
        }

        // The timestamp is read once, here. The transform is a fresh identity Matrix.
        this.imageInfo = new ImageInfoImpl(m_2.b, image.getTimestamp(), new Matrix());
    }

    /**
     * Returns the internal array itself, so callers share it with this wrapper.
     */
    @Override
    @NonNull
    public final c_2.a_2[] getPlanes() {
        return this.planes;
    }

    /**
     * Closes the wrapped Image; the getters keep delegating to it afterwards.
     */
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

    public static final class a_3 implements c_2.a_2 {
        public final Image.Plane plane;

        public a_3(Image.Plane plane) {
            this.plane = plane;
        }
    }
}
