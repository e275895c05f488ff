/*
 * Declares creating the edit-profile screen and reading from a result Intent whether the user
 * changed.
 */
package ru.dalvoza

import android.content.Intent
import ru.dalvoza.presentation.profile.edit.EditProfileFragment

interface EditProfileNavigator {
    fun createEditProfileFragment(): EditProfileFragment

    fun isUserChanged(intent: Intent?): Boolean
}
