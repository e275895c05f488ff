/*
 * One stateless class implementing many single-method interfaces from unrelated libraries, plus
 * static arithmetic and builder helpers. Its largest member decodes encoded image bytes into a
 * Bitmap and turns it upright using the EXIF orientation. Other members check frame ids by
 * version, report an app's target SDK version and centre an item within padding. It also reports a
 * timeout error to a player listener and hands JSON parsing and text selection to other code. Each
 * method depends only on its arguments.
 */
package androidx.compose.animation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Parcel;
import android.util.JsonReader;

import androidx.compose.foundation.text.selection.k_2$a_2$b;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.J_2;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdj;

import exif.ExifReader;

import imagedecode.BitmapImageDecoder;

import io.sentry.s0_2;
import io.sentry.t0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import json.JsonSupport;

import listeners.Consumers;

import metadata.FrameDecoder;

import player.Player;

import signals.Emitter;
import signals.Signal;

import store.EventStore;

import version.VersionComponent;

public final class f_2 implements androidx.compose.foundation.text.selection.k_2, FrameDecoder.FramePredicate,
        BitmapImageDecoder.BitmapDecoder, VersionComponent.VersionExtractor, JsonSupport.ObjectParser, Consumers.Event,
        EventStore.Function, Emitter.Listener, t0_2, androidx.camera.core.impl.d_2,
        androidx.compose.foundation.gestures.snapping.l_2 {

    public static int sumOfFour(int i, int i2, int i3, int i4) {
        // Adds the last three arguments to zzdj.zzy of the first, and int overflow wraps silently.
        return i2 + i3 + i4 + zzdj.zzy(i);
    }

    public static int addMeasurement(androidx.compose.ui.layout.x_2 measurable, long j, ArrayList arrayList, int i, int i2) {
        // Stores measurable.I(j) in the caller's list, and the returned i + i2 does not depend on
        // that result.
        arrayList.add(measurable.I(j));
        return i + i2;
    }

    public static int addParcelable(Class cls, Parcel parcel, ArrayList arrayList, int i, int i2) {
        // The class loader of cls lets the parcel create instances of that type, and the returned
        // sum does not depend on what was read.
        arrayList.add(parcel.readParcelable(cls.getClassLoader()));
        return i + i2;
    }

    public static StringBuilder buildMessage(String str, int i, String str2) {
        // Returns the builder rather than a string, so callers can keep appending.
        return new StringBuilder(str).append(i).append(str2);
    }

    public Bitmap decode(int length, byte[] data) throws ImageDecoderException {
        int rotation = 0;
        // Only the first length bytes are decoded, so data may be longer than the encoded image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        // Null means BitmapFactory could not decode the bytes, and both lengths go into the
        // message so a length mismatch is visible.
        if (bitmap == null) {
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = "
                    + data.length + ", input length = " + length + ")");
        }
        ExifReader exifReader;
        // EXIF is read from the same byte range through a second stream that try-with-resources
        // closes, and an I/O failure is rethrown as ImageDecoderException.
        try (InputStream stream = new ByteArrayInputStream(data, 0, length)) {
            exifReader = new ExifReader(stream);
        } catch (IOException e) {
            throw new ImageDecoderException(e);
        }
        // Map the EXIF orientation to a clockwise rotation in degrees.
        switch (exifReader.getOrientation(1)) {
            // Example: orientation 6 gives 90, so a 400x300 bitmap is replaced by a 300x400 copy,
            // while values 1, 2 and any unlisted value keep rotation 0.
            case 3:
            case 4:
                rotation = 180;
                break;
            case 5:
            case 8:
                rotation = 270;
                break;
            case 6:
            case 7:
                rotation = 90;
                break;
            default:
                break;
        }
        // At rotation 0 the decoded bitmap is returned as is, and no second bitmap is allocated.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The filter flag is false, and right-angle rotations map each pixel exactly, so no
            // smoothing is needed.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    @Override
    public Object apply(Object obj) {
        // Advances the cursor as a side effect and returns whether a row was there, boxed as a
        // Boolean.
        return ((Cursor) obj).moveToNext();
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A missing ApplicationInfo gives an empty string rather than null.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    // Accepts the frame ids COMM and MLLT; for major version 2 the fourth id byte is not checked.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonSupport.parseItem(reader);
    }

    @Override
    public void e(s0_2 value) {
        io.sentry.v_2.n(value);
    }

    @Override
    public void onSignal(Signal signal) {}

    @Override
    public int i(int size, int itemSize, int paddingStart, int paddingEnd) {
        // Example: size 100, item 20 and paddings 10 and 10 give 80 / 2 - 10 = 30. Integer
        // division rounds toward zero, and the result goes negative when the item is wider than
        // the space left.
        return (size - paddingStart - paddingEnd) / 2 - itemSize / 2;
    }

    @Override
    public void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        int value = J_2.j0;
        ExoTimeoutException e = new ExoTimeoutException(1);
        // Each call builds a new timeout error and passes it as the cause of the
        // ExoPlaybackException delivered to onPlayerError.
        listener.onPlayerError(new ExoPlaybackException(e, 2, 1003));
    }

    @Override
    public androidx.compose.foundation.text.selection.i_2 j(androidx.compose.foundation.text.selection.t_2 layout) {
        return androidx.compose.foundation.text.selection.l_2.a(layout, k_2$a_2$b.a);
    }
}
