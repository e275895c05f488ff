// Stand-in for com.google.mlkit.vision.barcode (ML Kit, an AAR not served as a plain jar): the detector reads the barcodes of a
// frame with ZXing (served): the frame's luminance plane, turned upright by its rotation, decoded in the formats the options ask
// for (all of them when none are set).
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            private boolean closed;

            @Override
            public Task<List<Barcode>> process(InputImage image) {
                TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
                if (closed) {
                    source.setException(new IllegalStateException("BarcodeScanner is closed"));
                } else {
                    // The frame is decoded on the calling thread and the task is already complete
                    // when it is returned, unlike ML Kit, which processes frames on a background
                    // executor and completes the task later.
                    source.setResult(decode(image, options.getBarcodeFormats()));
                }
                return source.getTask();
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    private static List<Barcode> decode(InputImage image, int[] formats) {
        int width = image.getWidth();
        int height = image.getHeight();
        ByteBuffer buffer = image.getByteBuffer();
        byte[] luminance = new byte[width * height];
        buffer.get(luminance, 0, Math.min(luminance.length, buffer.remaining()));
        int rotation = ((image.getRotationDegrees() % 360) + 360) % 360;
        for (int turned = 0; turned < rotation; turned += 90) {
            byte[] rotated = new byte[luminance.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + (height - 1 - y)] = luminance[y * width + x];
                }
            }
            luminance = rotated;
            int swap = width;
            width = height;
            height = swap;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        EnumSet<BarcodeFormat> wanted = EnumSet.noneOf(BarcodeFormat.class);
        for (int format : formats) {
            if (format == Barcode.FORMAT_ALL_FORMATS) {
                wanted.clear();
                break;
            }
            for (int i = 0; i < FORMATS.length; i++) {
                if ((format & FORMATS[i]) != 0) wanted.add(ZXING_FORMATS[i]);
            }
        }
        if (!wanted.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(wanted));
        try {
            // ZXing's MultiFormatReader finds one code per frame, so the list holds at most one
            // barcode, whereas ML Kit can return every barcode it finds in the frame.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))),
                    hints);
            int format = 0;
            for (int i = 0; i < ZXING_FORMATS.length; i++) {
                if (ZXING_FORMATS[i] == result.getBarcodeFormat()) format = FORMATS[i];
            }
            return Collections.singletonList(new Barcode(result.getText(), format));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    private static final int[] FORMATS = {
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR,
            Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
            Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417, Barcode.FORMAT_AZTEC,
    };

    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC,
    };
}
