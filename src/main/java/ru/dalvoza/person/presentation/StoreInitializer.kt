/*
 * Each call builds a fresh EditPersonStore, passing the component's personType to the factory
 * before create.
 */
package ru.dalvoza.person.presentation

import ru.dalvoza.person.domain.EditPersonStore

class StoreInitializer(
    private val component: EditPersonComponentImpl
) : () -> EditPersonStore {
    override fun invoke(): EditPersonStore {
        return component.storeFactory.create(component.personType).create()
    }
}
