package ru.dalvoza.domain.barcode

/**
 * Which engine scans barcodes from the camera.
 */
enum class BarcodeScannerType {
    GOOGLE_ML,
}
