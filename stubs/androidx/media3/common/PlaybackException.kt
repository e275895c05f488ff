// Stand-in for androidx.media3 common (an AAR, not served as a jar): a playback error with its code.
package androidx.media3.common

open class PlaybackException(message: String?, cause: Throwable?, val errorCode: Int) : Exception(message, cause) {
    companion object {
        const val ERROR_CODE_UNSPECIFIED = 1000
    }
}
