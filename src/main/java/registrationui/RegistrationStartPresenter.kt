package registrationui

import ru.dalvoza.domain.registration.IsRegistrationCompleted
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider
import ru.dalvoza.presentation.base.navigation.NavigationNotificator

/**
 * The entry to the customer's sign-up flow: offers the flow while it is not completed.
 */
class RegistrationStartPresenter(
    private val isRegistrationCompleted: IsRegistrationCompleted,
    private val router: NavigationNotificator,
    private val remoteConfig: FirebaseRemoteConfigProvider
) {
    fun shouldOfferRegistration(): Boolean = !isRegistrationCompleted()
}
