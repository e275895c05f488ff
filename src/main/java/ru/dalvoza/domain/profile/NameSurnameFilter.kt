/*
 * Accepts a value only when it is not empty or whitespace-only.
 */
package ru.dalvoza.domain.profile

internal class NameSurnameFilter: (String) -> Boolean {

  override fun invoke(value: String): Boolean = value.isNotBlank()
}
