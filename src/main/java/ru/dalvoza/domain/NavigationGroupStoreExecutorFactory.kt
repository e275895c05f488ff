/*
 * Creates a fresh ExecutorImpl, an inner class bound to the given NavigationGroupStoreFactory,
 * each time it is invoked.
 */
package ru.dalvoza.domain

import ru.dalvoza.domain.NavigationGroupStoreFactory.ExecutorImpl

internal class NavigationGroupStoreExecutorFactory(
    private val receiver: NavigationGroupStoreFactory,
) : () -> ExecutorImpl {
    override fun invoke(): ExecutorImpl = receiver.ExecutorImpl()
}
