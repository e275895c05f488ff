/*
 * On each call, hands a new UpdateUIAction to the fragment's runWhenResumed.
 */
package ru.dalvoza.customer.presentation.main

internal class SetupUpdateBarAction(private val fragment: StoreMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.runWhenResumed(UpdateUIAction(fragment))
    }
}
