package repository

import app.di4.AppComponent

/**
 * The data sources (catalog, auth, profile and the rest), which the application component
 * carries; screens that build their own component read them here.
 */
object RepositoryComponent {
    val INSTANCE: AppComponent get() = AppComponent.INSTANCE
}
