package app.payment

import java.security.SecureRandom

/**
 * Builds the B3 trace headers (one trace and span id pair per request) that let the payment
 * gateway join the calls of one request chain.
 */
class B3HeaderBuilder(private val random: SecureRandom = SecureRandom()) {

    fun build(): Map<String, String> {
        val traceId = hex(16)
        return mapOf(
            "X-B3-TraceId" to traceId,
            "X-B3-SpanId" to traceId.substring(16),
            "X-B3-Sampled" to "1",
        )
    }

    private fun hex(bytes: Int): String {
        val buffer = ByteArray(bytes)
        random.nextBytes(buffer)
        return buffer.joinToString("") { "%02x".format(it) }
    }
}
