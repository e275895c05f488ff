/*
 * Wraps one String value as an immutable identifier.
 */
package catalog

class Identifier(val value: String)
