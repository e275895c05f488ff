/*
 * Returns a lambda that builds a new store from args on each call.
 */
package ru.dalvoza.syrinix.create.presentation

import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore

internal fun CreateImportantDateTypeViewModelImpl.storeProvider(): () -> CreateImportantDateTypeStore
= {
    storeFactory.create(
        args = args,
    )
        .create()
}
