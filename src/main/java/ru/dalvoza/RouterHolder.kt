/*
 * Contract for objects that take in the root router.
 */
package ru.dalvoza

import app.navigation.RouterRoot

interface RouterHolder {
    fun provideRouter(router: RouterRoot)
}
