package viewmapping

/**
 * The signed-in customer as the profile screens show it: the domain's user itself.
 */
typealias ProfileData = ru.dalvoza.domain.profile.User
