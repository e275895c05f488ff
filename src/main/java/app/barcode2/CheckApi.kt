package app.barcode2

/**
 * The backend API of the scanned check.
 */
interface CheckApi
