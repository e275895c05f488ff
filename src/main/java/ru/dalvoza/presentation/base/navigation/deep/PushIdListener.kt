/*
 * Receives the push id of push routes that navigate handles itself.
 */
package ru.dalvoza.presentation.base.navigation.deep

interface PushIdListener {
    fun onPushId(pushId: String)
}
