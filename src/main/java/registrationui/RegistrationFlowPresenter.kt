package registrationui

import appinfo.ApplicationInfo
import ru.dalvoza.domain.registration.IsRegistrationCompleted
import ru.dalvoza.domain.registration.ResetRegistration
import ru.dalvoza.domain.registration.SaveRegistrationStep
import ru.dalvoza.presentation.base.navigation.NavigationNotificator

/**
 * Keeps the customer's place in the sign-up flow: each step reached is saved, and the flow can be
 * started over.
 */
class RegistrationFlowPresenter(
    private val isRegistrationCompleted: IsRegistrationCompleted,
    private val saveRegistrationStep: SaveRegistrationStep,
    private val resetRegistration: ResetRegistration,
    private val router: NavigationNotificator,
    private val applicationInfo: ApplicationInfo
) {
    val isCompleted: Boolean
        get() = isRegistrationCompleted()

    fun onStepReached(step: Int) {
        saveRegistrationStep(step)
    }

    fun restart() {
        resetRegistration()
    }
}
