package app.tagging

/**
 * Объект с ключом и значением.
 */
internal interface Tagged {
    /**
     * A key paired with a value that may be null.
     */
    val key: String

    val value: Any?
}
