// Stand-in for com.google.mlkit.vision.common (ML Kit, an AAR not served as a plain jar): one camera frame handed to a detector.
package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(byte[] data, int width, int height, int rotationDegrees, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    public static InputImage fromByteArray(byte[] data, int width, int height, int rotationDegrees, int format) {
        return new InputImage(data, width, height, rotationDegrees, format);
    }

    /** The frame's bytes (NV21: the luminance plane first, width by height). */
    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(data).asReadOnlyBuffer();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return format;
    }
}
