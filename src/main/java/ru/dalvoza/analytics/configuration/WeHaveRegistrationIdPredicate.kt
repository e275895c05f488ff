/*
 * Returns true when the id has any non-whitespace character, so blank or whitespace-only ids give
 * false.
 */
package ru.dalvoza.analytics.configuration

internal object WeHaveRegistrationIdPredicate : (String) -> Boolean {
    override fun invoke(deviceRegistrationId: String): Boolean {
        return deviceRegistrationId.isNotBlank()
    }
}
