package ru.dalvoza.domain.barcode

/**
 * The barcode formats the scanner can be told to look for.
 */
enum class BarcodeType {
    QR_CODE,
    EAN_8,
    EAN_13,
    CODE_128,
}
