package app.location

import app.di4.AppComponent

/**
 * The platform part of the graph (schedulers, analytics, location), which the application
 * component carries; screens that build their own component read it here.
 */
object PlatformComponent {
    val INSTANCE: AppComponent get() = AppComponent.INSTANCE
}
