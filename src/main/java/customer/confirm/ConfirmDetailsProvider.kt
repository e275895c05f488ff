package customer.confirm

import ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmDeliveryViewModelImpl

/**
 * Gives the delivery confirmation screen the factory of its view model.
 */
interface ConfirmDetailsProvider {
    val confirmation: ConfirmDeliveryViewModelImpl.Factory
}
