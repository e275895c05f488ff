package profiles

/**
 * The profile's data source as the domain graph holds it; the graph only hands it on.
 */
interface ProfileSource
