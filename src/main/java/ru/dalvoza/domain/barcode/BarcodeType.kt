package ru.dalvoza.domain.barcode

/**
 * The barcode formats the scanner can be told to look for: ZXing's formats, in whose order the
 * scanner screen maps them to the camera detector's formats.
 */
typealias BarcodeType = com.google.zxing.BarcodeFormat
