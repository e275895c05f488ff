/*
 * Returns the host fragment's "product_id" argument, or null when it has no arguments bundle.
 */
package ru.dalvoza.favorites.list

internal class ReadProductIdArgument(private val outer: FavoriteListFlowStarterImpl) : () -> String? {
    override fun invoke(): String? {
        val arguments = outer.hostFragment.arguments
        if (arguments != null) {
            return arguments.getString("product_id")
        }
        return null
    }
}
