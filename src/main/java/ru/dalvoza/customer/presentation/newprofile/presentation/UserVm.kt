/*
 * Holds the profile header's user data and its two click callbacks.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import ru.dalvoza.domain.profile.NamedItem

data class UserVm(
  val nameSurname: String,
  val phoneNumber: String?,
  val level: NamedItem?,
  val onApproval: Boolean,
  val onClick: () -> Unit,
  val onLogoutClick: () -> Unit
)
