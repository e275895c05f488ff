package ru.dalvoza

import ru.dalvoza.customer.presentation.CheckoutNavigation
import ru.dalvoza.customer.presentation.CheckoutOnboardingNavigation

/**
 * Checkout's way out: its own navigation and that of its hints.
 */
class CheckoutFeature(
    val navigation: CheckoutNavigation,
    val onboardingNavigation: CheckoutOnboardingNavigation,
)
