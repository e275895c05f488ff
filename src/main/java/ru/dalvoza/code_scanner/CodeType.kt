package ru.dalvoza.code_scanner

/**
 * What kind of code the scanner reads and the manual input accepts.
 */
enum class CodeType {
    NUMBER,
    BARCODE,
    QR_CODE,
    ANYTHING,
}
