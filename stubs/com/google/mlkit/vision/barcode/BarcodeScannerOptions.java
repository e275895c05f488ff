// Stand-in for com.google.mlkit.vision.barcode (ML Kit, an AAR not served as a plain jar): which barcode formats a scanner looks for.
package com.google.mlkit.vision.barcode;

import java.util.Arrays;

public class BarcodeScannerOptions {
    private final int[] formats;

    private BarcodeScannerOptions(int[] formats) {
        this.formats = formats;
    }

    public int[] getBarcodeFormats() {
        return formats.clone();
    }

    public static class Builder {
        private int[] formats = new int[0];

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(Arrays.copyOf(formats, formats.length));
        }
    }
}
