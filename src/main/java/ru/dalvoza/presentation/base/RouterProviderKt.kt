package ru.dalvoza.presentation.base

import app.navigation.RouterProvider
import app.navigation.RouterRoot

/**
 * The router that this provider's screens navigate with, under the name Java-style callers use.
 */
fun RouterProvider.getRoot(): RouterRoot = root()
