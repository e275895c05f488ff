// Stand-in for com.yandex.runtime.image (Yandex MapKit, an AAR not served as a plain jar): supplies a marker's bitmap.
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class ImageProvider {
    public abstract String getId();

    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public String getId() {
                return "bitmap_" + System.identityHashCode(bitmap);
            }

            @Override
            public Bitmap getImage() {
                return bitmap;
            }
        };
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider() {
            @Override
            public String getId() {
                return "resource_" + resourceId;
            }

            @Override
            public Bitmap getImage() {
                return BitmapFactory.decodeResource(context.getResources(), resourceId);
            }
        };
    }
}
