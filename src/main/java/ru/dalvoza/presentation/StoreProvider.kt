/*
 * Creates a new store on each call by getting the view model's factory and calling create on it.
 */
package ru.dalvoza.presentation

import ru.dalvoza.domain.UserDocumentsStore
import ru.dalvoza.domain.UserDocumentsStoreFactory

/**
 * Создаёт хранилище документов пользователя.
 */
internal class StoreProvider(
    private val viewModel: DefaultMotivationViewModel,
) : () -> UserDocumentsStore {
    override fun invoke(): UserDocumentsStore =
        viewModel.storeFactory
            .get()
            .create()
}
