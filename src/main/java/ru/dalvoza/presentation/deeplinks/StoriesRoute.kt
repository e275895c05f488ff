package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens the stories starting at the story with this id.
 */
@Parcelize
class StoriesRoute(val storyId: String) : Route()
