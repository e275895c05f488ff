package ru.dalvoza.domain.promotion

/**
 * The barcode symbology a promo code or card number is drawn in.
 */
enum class BarcodeEncodingType {
    CODE_EAN_13,
    CODE_128;

    companion object {
        /**
         * The name most screens use for CODE_128.
         */
        val CODE128: BarcodeEncodingType = CODE_128
    }
}
