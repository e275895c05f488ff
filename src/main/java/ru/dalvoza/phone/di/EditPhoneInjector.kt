/*
 * Holds one lazily built edit-phone Dagger component, wired with the application and data
 * singletons and its own ChangedFlags.
 */
package ru.dalvoza.phone.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import component.DaggerEditPhoneComponent
import ru.dalvoza.data.common.ChangedFlags

internal object EditPhoneInjector {

    val component by lazy {

        val appComponent = ApplicationComponent.INSTANCE
        val dataComponent = AppComponent.INSTANCE

        // This is created once inside lazy, so every user of the component shares it.
        val flags = ChangedFlags()

        DaggerEditPhoneComponent.builder()
            .applicationComponent(appComponent)
            .appComponent(dataComponent)
            .flags(flags)
            .build()
    }
}
