/*
 * Creates the edit-profile screen and reads the "extra.USER_CHANGED" flag from a result Intent.
 */
package ru.dalvoza

import android.content.Intent
import ru.dalvoza.presentation.profile.edit.EditProfileFragment

class EditProfileNavigatorImpl : EditProfileNavigator {
    override fun createEditProfileFragment(): EditProfileFragment {
        return EditProfileFragment()
    }

    override fun isUserChanged(intent: Intent?): Boolean {
        // A null intent and a missing extra both yield false.
        return intent?.getBooleanExtra("extra.USER_CHANGED", false) ?: false
    }
}
