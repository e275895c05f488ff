package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable

/**
 * A link to the referral programme; [code] is the inviting customer's code, if the link had one.
 */
@Parcelize
class ReferralRoute(val code: String?) : Route(), RouteParcelable
