/*
 * Contract for producing identifiers as strings.
 */
package app.ids

interface IdGenerator {

    fun generate(): String
}
