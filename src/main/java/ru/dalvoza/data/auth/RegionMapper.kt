package ru.dalvoza.data.auth

import geo.GeoPoint
import ru.dalvoza.domain.auth.GeoArea

// Регион с границами в доменную модель приложения.
fun Region.toDomain(): GeoArea = GeoArea(
    id = id,
    name = name,
    coords = GeoPoint(
        latitude = latitude.toDoubleOrNull() ?: 0.0,
        longitude = longitude.toDoubleOrNull() ?: 0.0,
    ),
    northwest = GeoPoint(
        latitude = data?.leftLowerLatitude ?: 0.0,
        longitude = data?.leftLowerLongitude ?: 0.0,
    ),
    southeast = GeoPoint(
        latitude = data?.rightUpperLatitude ?: 0.0,
        longitude = data?.rightUpperLongitude ?: 0.0,
    ),
)
