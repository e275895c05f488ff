// Stand-in for com.google.mlkit.vision.barcode (ML Kit, an AAR not served as a plain jar): the detector has no model here, so
// every frame yields no barcodes.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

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
                    source.setResult(Collections.<Barcode>emptyList());
                }
                return source.getTask();
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
