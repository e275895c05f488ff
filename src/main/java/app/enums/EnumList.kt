/*
 * Marks a list whose elements are constants of one enum type.
 */
package app.enums

interface EnumList<E : Enum<E>> : List<E>
