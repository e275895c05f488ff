package locationrequest

/**
 * The device settings a location request needs; [alwaysShow] lets the platform ask the user to
 * turn location on.
 */
data class LocationSettingsRequest(
    val locationRequestDetails: LocationRequestDetails,
    val alwaysShow: Boolean = true,
)
