/*
 * Hands out a new user documents fragment on each call.
 */
package ru.dalvoza

import ru.dalvoza.ui.UserDocumentsFragment

class UserDocumentsNavigator : UserDocumentsRouter {
    override fun createUserDocumentsFragment() = UserDocumentsFragment()
}
