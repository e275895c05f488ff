package ru.dalvoza.data.syrinix

import analytics.di.AppDependencies

/**
 * The one repository of important dates that the list, choose and create screens share, so that a
 * date created on one screen reaches the others through its date events.
 */
object ImportantDateRepositoryHolder {
    val repository: ImportantDateRepositoryImpl by lazy {
        val component = AppDependencies.INSTANCE
        ImportantDateRepositoryImpl(component.rxBus, app.core.CoreComponent.INSTANCE.importantDatesApi)
    }
}
