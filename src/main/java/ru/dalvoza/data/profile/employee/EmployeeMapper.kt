/*
 * Converts a profile API user response into the domain Employee, turning missing text fields and
 * lists into empty values; id, currentShopId and avatar pass through unchanged.
 */
package ru.dalvoza.data.profile.employee

import app.profile.UserResponse as EmployeeResponse
import app.profile.toLoginCredentials
import ru.dalvoza.domain.profile.employee.Employee

fun EmployeeResponse.toEmployee(): Employee {
	return Employee(
		id = id,
		firstName = firstName ?: "",
		middleName = middleName ?: "",
		lastName = lastName ?: "",
		username = username ?: "",
		currentShopId = currentShopId,
		additionalOutlets = additionalOutlets ?: listOf(),
		email = email ?: "",
		phone = phone ?: "",
		avatar = avatar,
		position = position ?: "",
		roles = roles?.mapNotNull {
			// Roles match case-insensitively and unknown names are dropped, so ["seller", "admin"]
			// becomes [SELLER].
			when {
				"SELLER".equals(it, ignoreCase = true) -> Employee.Role.SELLER
				"MERCHANDISER".equals(it, ignoreCase = true) -> Employee.Role.MERCHANDISER
				"COURIER".equals(it, ignoreCase = true) -> Employee.Role.COURIER
				"SHIPPER".equals(it, ignoreCase = true) -> Employee.Role.SHIPPER
				else -> null
			}
		} ?: listOf(),
		credentials = iboxData?.toLoginCredentials()
	)
}
