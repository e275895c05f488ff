package ru.dalvoza.domain.profile

/**
 * The server refused an e-mail change because another account uses that address.
 */
class EmailAlreadyUsedException(message: String) : Exception(message)
