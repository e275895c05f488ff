/*
 * No-argument callback passing a new FlexibleUpdaterAction to the fragment's runWhenResumed.
 */
package ru.dalvoza.customer.presentation.main

internal class RunFlexibleUpdateAction(private val fragment: StoreMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.runWhenResumed(FlexibleUpdaterAction(fragment))
    }
}
