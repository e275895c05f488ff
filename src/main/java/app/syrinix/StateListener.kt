/*
 * Single callback that receives a CreateImportantDateTypeStore.State value.
 */
package app.syrinix

import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore

interface StateListener<State> {
    fun onState(state: CreateImportantDateTypeStore.State)
}
