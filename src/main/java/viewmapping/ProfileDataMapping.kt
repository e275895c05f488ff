package viewmapping

import ru.dalvoza.domain.profile.User

/**
 * The user as the profile screens show it; [ProfileData] is the domain's user itself.
 */
fun asView(user: User): ProfileData = user
