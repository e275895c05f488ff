/*
 * Events that the presenter's onAction receives: opening a reclamation by object or by id, a
 * finished load, and a created draft.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import reclamationmodel.ReclamationDraft
import reclamationmodel.ReclamationInfo

sealed class ReclamationDetailsAction {

    /**
     * Groups the two navigation events apart from the load and draft results.
     */
    sealed class Navigation : ReclamationDetailsAction() {
        class ReclamationOpened(val reclamation: ReclamationInfo) : Navigation()
        class ReclamationIdOpened(val reclamationId: String) : Navigation()
    }

    class ReclamationLoaded(val reclamation: ReclamationInfo) : ReclamationDetailsAction()
    class DraftCreated(val draft: ReclamationDraft) : ReclamationDetailsAction()
}
