/*
 * Creates the person and phone editor fragments, each set up through keys in its arguments Bundle.
 * It also lets a caller fragment receive phone edit results through the phone editor's result key.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.person.presentation.PersonType
import ru.dalvoza.person.ui.EditPersonFragment
import ru.dalvoza.phone.ui.EditPhoneFragment

object EditPersonNavigator : EditScreenFactory {

    /**
     * The new-person (ONE) and USER editors differ only in the PersonType stored under edit_person_type.
     */
    override fun createNewPersonEditor() = EditPersonFragment().apply {
        // Any arguments already present are kept, and only the type key is added or replaced.
        arguments = (arguments ?: Bundle()).apply {
            putSerializable("edit_person_type", PersonType.ONE)
        }
    }

    override fun createEditPersonEditor() = EditPersonFragment().apply {
        arguments = (arguments ?: Bundle()).apply {
            putSerializable("edit_person_type", PersonType.USER)
        }
    }

    /**
     * The listener is tied to the caller's fragment and gets each PhoneResult sent under
     * EditPhoneFragment.RESULT_KEY.
     */
    override fun observeEditResult(
        fragment: Fragment,
        listener: (result: PhoneResult) -> Unit,
    ) = EditPhoneFragment.RESULT_KEY.register(fragment, listener)


    /**
     * The number goes under number_phone, and that key must match the one the phone editor reads.
     */
    override fun createPhoneEditor(phone: String) = EditPhoneFragment().apply {
        arguments = (arguments ?: Bundle()).apply {
            putString("number_phone", phone)
        }
    }
}
