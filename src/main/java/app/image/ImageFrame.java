package app.image;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Holds one frame's bytes with its size and rotation; the format is always recorded as NV21,
 * whatever the buffer actually holds.
 */
public final class ImageFrame {
    public final int rotation;
    public final int width;
    public final int height;
    public volatile ByteBuffer buffer;
    public final int format;

    /**
     * Instantiates a new image.
     *
     * @param buffer   The ByteBuffer containing image content.
     * @param width    The width of the image.
     * @param height   The height of the image.
     * @param rotation The rotation of the image: 0, 90, 180 or 270.
     */
    public ImageFrame(@NonNull ByteBuffer buffer, int width, int height, int rotation) {
        Preconditions.checkArgument(true);

        this.buffer = Preconditions.checkNotNull(buffer);

        // The buffer's limit must be strictly greater than width * height, e.g. a 4x2 frame needs
        // a limit of at least 9 bytes; otherwise IllegalArgumentException is thrown.
        Preconditions.checkArgument(
                buffer.limit() > width * height,
                "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");

        ((Buffer) buffer).rewind();

        this.width = width;
        this.height = height;

        // Only the four right angles pass; any other value, including negative ones, throws
        // IllegalArgumentException.
        Preconditions.checkArgument(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270,
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        this.rotation = rotation;
        this.format = ImageFormat.NV21;
    }
}
