package ru.dalvoza.di

import app.di.ApplicationComponent
import ru.dalvoza.core.rx.RxSchedulers

/**
 * What the photo viewer takes from the application graph.
 */
class PhotoComponent(private val applicationComponent: ApplicationComponent) {

    fun rxSchedulers(): RxSchedulers = applicationComponent.rxScheduler
}

object PhotoComponentHolder {

    @Volatile
    private var instance: PhotoComponent? = null

    /** The first call builds the component, so the application component must be ready by then. */
    fun get(): PhotoComponent =
        instance ?: synchronized(this) {
            instance ?: PhotoComponent(ApplicationComponent.INSTANCE).also { instance = it }
        }

    /** Drops the held component; the next get() builds a new one. */
    fun clear() {
        instance = null
    }
}
