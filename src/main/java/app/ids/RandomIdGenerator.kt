/*
 * Produces identifiers as random UUID strings in the standard hyphenated text form.
 */
package app.ids

import java.util.UUID

class RandomIdGenerator : IdGenerator {

    override fun generate(): String = UUID.randomUUID().toString()
}
