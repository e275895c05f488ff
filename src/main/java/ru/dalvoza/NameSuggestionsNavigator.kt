/*
 * Opens the name suggestions screen with a name and its type as arguments. A caller fragment can
 * receive the chosen PersonResult through that screen's result key.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.ui.NameSuggestionsFragment

object NameSuggestionsNavigator : NameSuggestionsFactory {
    override fun registerResultListener(
        fragment: Fragment,
        listener: (result: PersonResult) -> Unit,
    ) = NameSuggestionsFragment.resultKey.register(fragment, listener)

    override fun createNameSuggestions(
        name: String,
        type: PersonNameType,
    ) = NameSuggestionsFragment().apply {
        arguments = (arguments ?: Bundle()).apply {
            putString("ARG_PERSON_NAME", name)
            // The type is stored as its enum constant name, so renaming a PersonNameType constant
            // changes the stored string.
            putString("ARG_PERSON_NAME_TYPE", type.name)
        }
    }
}
