package ru.dalvoza

import ru.dalvoza.customer.presentation.ProfileNavigation

/**
 * The profile feature; [navigation] shows the profile. Its screens find their routers in the feature registry: the
 * edit-profile screen ([ProfileRouter]) and the name suggestions it opens ([NameSuggestionsRouter]).
 */
class ProfileFeature(val navigation: ProfileNavigation) :
    ProfileRouter by EditProfileNavigatorImpl(),
    NameSuggestionsRouter by NameSuggestionsNavigator
