package locationrequest

/**
 * How precise a location request must be, from the satellite fix down to passive fixes only.
 */
enum class Priority {
    HIGH_ACCURACY,
    BALANCED_POWER,
    LOW_POWER,
    NO_POWER,
}
