/*
 * Creates a fresh ExecutorImpl bound to the given UserDocumentsStoreFactory each time it is
 * invoked.
 */
package ru.dalvoza.domain

import ru.dalvoza.domain.UserDocumentsStoreFactory.ExecutorImpl

internal class UserDocumentsExecutorFactory(
    private val receiver: UserDocumentsStoreFactory,
) : () -> ExecutorImpl {
    override fun invoke(): ExecutorImpl = receiver.ExecutorImpl()
}
