/*
 * Holds a single HomeComponent built from the two application-wide component instances.
 */
package ru.dalvoza.home.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import app.home.DaggerHomeComponent
import app.home.HomeComponent

object HomeInjector {
    /**
     * The component is built on first access, and Kotlin's default lazy is synchronized, so only
     * one instance is created.
     */
    val component: HomeComponent by lazy {
        DaggerHomeComponent.factory().create(
            ApplicationComponent.INSTANCE,
            AppComponent.INSTANCE,
        )
    }
}
