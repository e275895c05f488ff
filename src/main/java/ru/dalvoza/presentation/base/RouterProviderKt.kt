package ru.dalvoza.presentation.base

import app.navigation.RouterProvider
import app.navigation.RouterRoot

/**
 * The router that this provider's screens navigate with.
 */
val RouterProvider.root: RouterRoot
    get() = root()

fun RouterProvider.getRoot(): RouterRoot = root()
