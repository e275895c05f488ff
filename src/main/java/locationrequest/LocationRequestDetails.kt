package locationrequest

/**
 * What a location request asks the platform for: update intervals in milliseconds and precision.
 */
data class LocationRequestDetails(
    val interval: Long = 10_000L,
    val fastestInterval: Long = 5_000L,
    val priority: Priority = Priority.HIGH_ACCURACY,
)
