/*
 * Holds the address text and whether it includes a house.
 */
package ru.dalvoza.geocoder.domain

data class GeocodeResult(
	val address: String,
	val hasHouse: Boolean,
)
