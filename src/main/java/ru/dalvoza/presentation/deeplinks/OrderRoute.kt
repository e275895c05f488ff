package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.ProtectedRoute
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens one order of the user by its id; only for a signed-in user.
 */
@Parcelize
class OrderRoute(val orderId: String) : Route(), ProtectedRoute
