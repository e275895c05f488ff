package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.NavigationItem
import source.Source

/**
 * [Function], передающий во View пункт навигации и ссылку на полученный хост
 */
internal class OpenLinkFunction(
    private val presenter: ProfilePresenter,
    private val item: NavigationItem,
    private val webViewAuthType: Source,
) : (String?) -> Unit {
 
    /**
     * Only the https scheme is prepended, so link must be a bare host, not a full URL.
     */
    override fun invoke(link: String?) {
        presenter.view.showSoftposRegistration(item, "https://$link", webViewAuthType)
    }
}
