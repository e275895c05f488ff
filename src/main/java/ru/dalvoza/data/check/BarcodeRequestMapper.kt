/*
 * Converts stored barcode entries into checkout requests one-to-one, keeping their order and
 * copying only the barcode and product id.
 */
package ru.dalvoza.data.check

import app.barcode2.Barcode
import app.checkout.BarcodeRequest

internal object BarcodeRequestMapper : (List<Barcode>) -> List<BarcodeRequest> {

    override fun invoke(barcodes: List<Barcode>): List<BarcodeRequest> {
        return barcodes
            .map { BarcodeRequest(it.barcode, it.productId) }
    }

}
