package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to support, in the profile. It carries no data.
 */
@Parcelize
class SupportRoute : Route()
