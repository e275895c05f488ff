package ru.dalvoza.data.auth

import geo.GeoPoint
import ru.dalvoza.domain.auth.GeoArea

// Регион с границами в доменную модель приложения.
fun Region.toDomain(): GeoArea = GeoArea(
    id = id,
    name = name,
    location = GeoPoint(
        latitude = latitude.toDoubleOrNull() ?: 0.0,
        longitude = longitude.toDoubleOrNull() ?: 0.0,
    ),
    bottomLeftBoundary = GeoPoint(
        latitude = data?.leftLowerLatitude ?: 0.0,
        longitude = data?.leftLowerLongitude ?: 0.0,
    ),
    topRightBoundary = GeoPoint(
        latitude = data?.rightUpperLatitude ?: 0.0,
        longitude = data?.rightUpperLongitude ?: 0.0,
    ),
)
