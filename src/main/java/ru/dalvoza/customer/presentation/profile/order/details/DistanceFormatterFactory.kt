/*
 * Factory that returns a new DistanceFormatter each time it is invoked.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.util.DistanceFormatter

internal class DistanceFormatterFactory : () -> DistanceFormatter {
	override fun invoke(): DistanceFormatter {
		return DistanceFormatter()
	}
}
