package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import ru.dalvoza.presentation.base.BasePresenter2

/**
 * Контракт взаимодействия для Переключение причины жалобы или предложения.
 */
interface SelectReasonListener : BasePresenter2 {
    /**
     * Receives the whole reason item, so its ReclamationType travels with it.
     */
    fun onReasonSelected(item: ReasonAdapter.ReasonItem)
    fun onNextClicked()
}
