package ru.dalvoza.domain.check

/**
 * How a pickup-now product goes into the employee's check: with its catalog product and barcode,
 * or, when the check already holds the product, with the barcode only.
 */
enum class CheckAddProductStrategy {
    BARCODE,
    BARCODE_AND_PRODUCT
}
