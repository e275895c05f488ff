/*
 * Click handler that, each time it is invoked, asks the fragment's router to execute the back
 * command.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.navigation.BackCommand2 as BackCommand

internal class ActionBarBackClick(private val fragment: OrderDetailsFragment) : () -> Unit {
	override fun invoke() {
		fragment.router.execute(BackCommand)
	}
}
