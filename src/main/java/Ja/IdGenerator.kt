package Ja

/**
 * Makes the unique id of one analytics event.
 */
fun interface IdGenerator {
    fun get(): String
}
