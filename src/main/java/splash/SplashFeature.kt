package splash

import ru.dalvoza.customer.presentation.OnboardingNavigation
import ru.dalvoza.customer.presentation.SplashNavigation

/**
 * The splash and onboarding screens' feature: carries the navigation each of them leaves by.
 */
class SplashFeature(
    val splashNavigation: SplashNavigation,
    val onboardingNavigation: OnboardingNavigation
)
