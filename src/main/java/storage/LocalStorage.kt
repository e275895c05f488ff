package storage

/**
 * Data kept on the device for the signed-in customer; cleared when the customer changes.
 */
interface LocalStorage {
    fun clear()
}
