package ru.dalvoza.shops

import app.navigation.BackCommand2 as BackCommand

class AppbarBackAction(private val fragment: ShopsFragment) : () -> Unit {
    override fun invoke() {
        // Every invocation sends BackCommand through the router the fragment returns at that
        // moment.
        fragment.getRouter().execute(BackCommand)
    }
}
