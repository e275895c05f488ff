/*
 * Interface through which a caller obtains the order prolongation details component factory.
 */
package app.prolong

import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongComponentImpl

interface ProlongDependencies {
    fun getProlongDetailsComponent(): ProlongComponentImpl.Factory
}
