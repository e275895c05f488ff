/*
 * Builds an AuthUser from a fixed user id and whether the cart changed.
 */
package ru.dalvoza.domain.auth

class ToAuthUser(private val userId: String) : (Boolean) -> AuthUser {
  override fun invoke(isCartChanged: Boolean): AuthUser = AuthUser(userId, isCartChanged)
}
