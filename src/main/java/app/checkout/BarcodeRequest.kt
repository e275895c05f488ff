/*
 * Holds a scanned barcode; productId is a plain constructor parameter and is not kept as a
 * property.
 */
package app.checkout

class BarcodeRequest(
    val barcode: String,
    productId: String
)
