package ru.dalvoza

import ru.dalvoza.customer.presentation.SPayAuthNavigation

/**
 * Payment through the bank's app: [navigation] asks for sign-in first.
 */
class SPayAuthFeature(val navigation: SPayAuthNavigation)
