package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.NavigationItem
import source.Source

/**
 * Действие по нажатию на пункт навигации: запрашивает хост
 * и передаёт ссылку во View
 */
internal class OpenLinkAction(
    private val presenter: ProfilePresenter,
    private val item: NavigationItem,
    private val webViewAuthType: Source,
) : () -> Unit {
 
    /**
     * Each click starts a new webHost subscription and does not cancel earlier ones.
     */
    override fun invoke() {
        val disposables = presenter.disposables
        val observer = presenter.webHostProvider.webHost
            .subscribe(OpenLinkFunction(presenter, item, webViewAuthType))
        // The subscription is registered with the presenter's disposables so it can be disposed
        // along with the presenter's other work.
        presenter.addDisposable(disposables, observer)
    }
}
