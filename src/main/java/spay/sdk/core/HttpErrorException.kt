package spay.sdk.core

/**
 * A gateway call that failed with the HTTP status [code].
 */
class HttpErrorException(val code: Int) : RuntimeException("HTTP $code")
