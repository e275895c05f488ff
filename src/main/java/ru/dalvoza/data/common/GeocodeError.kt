/*
 * Error that carries the queried location, whose toString becomes the message.
 */
package ru.dalvoza.data.common

import ru.dalvoza.domain.device.location.Location

class GeocodeError(
    private val location: Location,
) : Throwable(location.toString())
