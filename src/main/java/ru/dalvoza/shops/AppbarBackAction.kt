/*
 * Callback for the app bar back button that has the fragment's router execute the back command.
 */
package ru.dalvoza.shops

import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.presentation.base.findRouter

class AppbarBackAction(private val fragment: ShopsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findRouter().execute(BackCommand)
    }
}
