/*
 * Generates a random 32-hex-digit trace id and 16-hex-digit span id once per instance, in init.
 */
package app.payment

import kotlin.random.Random

class RandomIds {
    val traceId: String

    val spanId: String

    init {
        val builder = StringBuilder()
        for (i in 0..31) {
            // nextInt(16) printed in base 16 yields one lower-case digit, e.g. 11 becomes b.
            builder.append(Random.nextInt(16).toString(16))
        }
        traceId = builder.toString()

        val spanIdBuilder = StringBuilder()
        for (j in 0..15) {
            spanIdBuilder.append(Random.nextInt(16).toString(16))
        }
        spanId = spanIdBuilder.toString()
    }
}
