/*
 * Declares factories for phone and person editor fragments, and a hook that lets a fragment
 * receive the edited phone as ResultPhone.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.person.ui.EditPersonFragment
import ru.dalvoza.phone.ui.EditPhoneFragment

interface EditScreenFactory {
    fun observeEditResult(fragment: Fragment, listener: (ResultPhone) -> Unit)

    fun createPhoneEditor(phone: String): EditPhoneFragment
    fun createEditPersonEditor(): EditPersonFragment
    fun createNewPersonEditor(): EditPersonFragment
}
