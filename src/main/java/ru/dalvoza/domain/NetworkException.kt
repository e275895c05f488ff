package ru.dalvoza.domain

import java.io.IOException

/**
 * No connection, or a failed request whose body carried no server error.
 */
class NetworkException(message: String?) : IOException(message)
