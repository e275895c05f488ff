/*
 * Creates name-suggestion screens for a given name and type, and attaches a listener that receives
 * PersonResult.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.ui.NameSuggestionsFragment

interface NameSuggestionsFactory {
    fun registerResultListener(fragment: Fragment, listener: (PersonResult) -> Unit)
    fun createNameSuggestions(name: String, type: PersonNameType): NameSuggestionsFragment
}
