/*
 * Adapts a RouterRoot callback into a TabFlowFragment callback by passing on the fragment's root
 * router.
 */
package ru.dalvoza.design.navigation.tab

import app.navigation.RouterRoot

internal class RouterPreparedCallback(
    private val onRouterPreparedCallback: (RouterRoot) -> Unit
) : (TabFlowFragment) -> Unit {
    override fun invoke(fragment: TabFlowFragment) {
        onRouterPreparedCallback(fragment.root)
    }
}
