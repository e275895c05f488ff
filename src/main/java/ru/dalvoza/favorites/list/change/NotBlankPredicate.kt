/*
 * True only when the name contains at least one non-whitespace character.
 */
package ru.dalvoza.favorites.list.change

internal object NotBlankPredicate : (String) -> Boolean {
    override fun invoke(name: String) = name.isNotBlank()
}
