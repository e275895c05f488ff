package customerdata

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.RegistrationDataSource

/**
 * The device registration (delegated to the device registration repository) plus the customer's
 * sign-up progress, kept in the CUSTOMER preferences.
 */
class CustomerRegistrationRepository(
    private val deviceRegistration: DeviceRegistrationDataSource,
    private val preferences: SharedPreferences,
    private val registrationEnabled: Boolean = true
) : RegistrationDataSource, DeviceRegistrationDataSource by deviceRegistration {

    private val step = BehaviorSubject.createDefault(preferences.getInt(KEY_STEP, NO_STEP))

    override fun isRegistrationCompleted(): Boolean = preferences.getBoolean(KEY_COMPLETED, false)

    override fun observeRegistrationStep(): Observable<Int> = step.hide()

    override fun saveRegistrationStep(step: Int) {
        preferences.edit().putInt(KEY_STEP, step).apply()
        this.step.onNext(step)
    }

    /**
     * Marks the flow done; the step stays as the last one reached.
     */
    fun completeRegistration() {
        preferences.edit().putBoolean(KEY_COMPLETED, true).apply()
    }

    override fun resetRegistration() {
        preferences.edit().remove(KEY_STEP).remove(KEY_COMPLETED).apply()
        step.onNext(NO_STEP)
    }

    override fun isRegistrationEnabled(): Boolean = registrationEnabled

    private companion object {
        const val KEY_STEP = "registration_step"
        const val KEY_COMPLETED = "registration_completed"
        const val NO_STEP = -1
    }
}
