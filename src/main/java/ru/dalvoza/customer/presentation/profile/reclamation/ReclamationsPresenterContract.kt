/*
 * Presenter operations the reclamations screen calls: reload, opening one reclamation, and
 * refresh.
 */
package ru.dalvoza.customer.presentation.profile.reclamation

import model.Reclamation2
import ru.dalvoza.presentation.base.BasePresenter2

interface ReclamationsPresenterContract : BasePresenter2 {

    fun reload()
    fun onReclamationClicked(reclamation: Reclamation2)
    fun onRefresh()

}
