package ru.dalvoza

import ru.dalvoza.customer.presentation.ProfileNavigation

/**
 * The profile feature; [navigation] shows the profile.
 */
class ProfileFeature(val navigation: ProfileNavigation)
