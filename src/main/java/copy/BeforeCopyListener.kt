package copy

/**
 * Told about each chunk before IoHelpers.copyStream writes it: [offset] is the number of bytes
 * written so far, [count] the chunk length in [buffer] (negative once the stream has ended).
 */
fun interface BeforeCopyListener {
    fun beforeCopy(offset: Long, buffer: ByteArray, count: Int)
}
