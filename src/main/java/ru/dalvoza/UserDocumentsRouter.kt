/*
 * Creates the user documents screen fragment for navigation.
 */
package ru.dalvoza

import ru.dalvoza.ui.UserDocumentsFragment

interface UserDocumentsRouter {

    fun createUserDocumentsFragment(): UserDocumentsFragment
}
