package ru.dalvoza.customer.presentation

import app.navigation.BackCommand2
import app.navigation.Router

/**
 * Closes the onboarding screens once they have been shown.
 */
class OnboardingNavigation {

    fun finishOnboarding(router: Router) {
        router.execute(BackCommand2)
    }
}
