/*
 * Maps a domain User to its presentation UserView through the asView extension.
 */
package ru.dalvoza.domain

import ru.dalvoza.domain.profile.User
import ru.dalvoza.presentation.model.UserView
import viewmapping.asView

internal object NavigationGroupStoreAsView : (User) -> UserView {
    override fun invoke(user: User): UserView = user.asView()
}
