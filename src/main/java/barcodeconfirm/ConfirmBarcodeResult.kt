package barcodeconfirm

/**
 * What the barcode confirmation sheet reports back: the action taken on the scanned code.
 */
typealias ConfirmBarcodeResult = app.barcode.BarcodeAction
