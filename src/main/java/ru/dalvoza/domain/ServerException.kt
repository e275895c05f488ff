package ru.dalvoza.domain

/**
 * An error the server reported in its response body: the message, the request field it concerns
 * (if any) and the server's error code.
 */
class ServerException(
    override val message: String,
    val field: String?,
    val code: String,
) : RuntimeException(message) {

    val errorField: String? get() = this.field

    val fieldName: String? get() = this.field

    /**
     * The server's code for the field's rejected value; null when the server sent none.
     */
    val fieldValue: String? get() = code.ifEmpty { null }
}
