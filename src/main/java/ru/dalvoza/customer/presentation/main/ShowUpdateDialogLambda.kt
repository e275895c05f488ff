/*
 * Runs the update action only when the result is the first UpdateDialogResult constant, so
 * reordering that enum changes which result triggers it.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.customer.presentation.main.update.UpdateDialogResult

internal class ShowUpdateDialogLambda(private val updateAction: () -> Unit) :
    (UpdateDialogResult) -> Unit {

    override fun invoke(result: UpdateDialogResult) {
        if (result.ordinal == 0) {
            updateAction()
        }
    }
}
