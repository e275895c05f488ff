/*
 * Exposes the factory for the EditPersonComponentImpl component through one getter.
 */
package app.component2

import ru.dalvoza.person.presentation.EditPersonComponentImpl

interface ComponentProvider {

    fun getComponent(): EditPersonComponentImpl.Factory
}
