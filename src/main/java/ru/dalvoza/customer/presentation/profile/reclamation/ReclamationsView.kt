package ru.dalvoza.customer.presentation.profile.reclamation

import model.Reclamation2
import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/**
 * Screen for the paged reclamations list. It has two separate indicators, loading and refreshing.
 * The presenter may show one while hiding the other, so each needs its own show and hide.
 */
interface ReclamationsView : BaseView {

    /**
     * Открыть экран с информацией по рекламации
     * [reclamation] рекламация для отображения информации
     */
    fun openReclamationDetails(reclamation: Reclamation2)

    /**
     * Показать ошибку [error] при работе со списком рекламаций
     */
    fun showError(error: Throwable)

    /**
     * Отобразить состояние индикатора загрузки данных списка рекламапций
     * [loadingState] состояние индикатора ленты
     */
    fun showReclamationsLoadingState(loadingState: LoadingState?)

    /**
     * Отобразить рекламации
     * [reclamations] страничный список рекламаций
     */
    fun showReclamations(reclamations: PagedList<Any>)

    /**
     * Показать индикатор загрузки данных
     */
    fun showLoading()

    /**
     * Спрятать индикатор загрузки данных
     */
    fun hideLoading()

    /**
     * Показать индикатор обновления данных
     */
    fun showRefreshing()
    /**
     * Спрятать индикатор обновления данных
     */
    fun hideRefreshing()



}
