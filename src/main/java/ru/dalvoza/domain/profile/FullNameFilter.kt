/*
 * Predicate accepting any string with at least one non-whitespace character.
 */
package ru.dalvoza.domain.profile

internal class FullNameFilter: (String) -> Boolean {


  override fun invoke(value:String) =
    value.isNotBlank()

}
