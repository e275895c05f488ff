package ru.dalvoza

import ru.dalvoza.customer.presentation.ProfileNavigation

/**
 * The profile feature; [navigation] shows the profile. Its screens find their routers in the feature registry: the
 * edit-profile screen ([ProfileRouter]), the name suggestions it opens ([NameSuggestionsRouter]) and the employee's
 * referral link ([EmployeeReferralRouter]).
 */
class ProfileFeature(val navigation: ProfileNavigation) :
    ProfileRouter by EditProfileNavigatorImpl(),
    NameSuggestionsRouter by NameSuggestionsNavigator,
    EmployeeReferralRouter by ru.dalvoza.presentation.profile.employee.EmployeeReferralNavigator
