/*
 * Returns the root router from the nearest ancestor fragment implementing RouterProvider, or else
 * from the activity. The cast throws if the activity is not one.
 */
package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment
import app.navigation.RouterProvider
import app.navigation.RouterRoot

fun Fragment.findRouter(): RouterRoot {
    return (generateSequence(parentFragment) { it.parentFragment }
        .firstOrNull { it is RouterProvider } as? RouterProvider
        ?: activity as RouterProvider)
        .root
}
