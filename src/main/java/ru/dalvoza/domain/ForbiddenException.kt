package ru.dalvoza.domain

import java.io.IOException

/**
 * The server refused the request (HTTP 403); detail is the server's explanation.
 */
class ForbiddenException(val detail: String?) : IOException(detail)
