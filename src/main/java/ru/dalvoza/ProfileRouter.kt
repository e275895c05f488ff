package ru.dalvoza

/**
 * The profile screens' router is the [EditProfileNavigator].
 */
typealias ProfileRouter = EditProfileNavigator
