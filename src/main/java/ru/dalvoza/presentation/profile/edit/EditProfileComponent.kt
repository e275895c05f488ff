package ru.dalvoza.presentation.profile.edit

import app.core.CoreComponent
import app.di4.AppComponent

/**
 * What the profile edit screen is built from: the core component's schedulers and the app
 * component's user data source.
 */
class EditProfileComponent(
    val coreApi: CoreComponent,
    val profileDomainApi: AppComponent,
)

/**
 * Filled on the first attach of the profile edit screen and reused afterwards.
 */
object EditProfileComponentHolder {
    lateinit var INSTANCE: EditProfileComponent

    val isInitialized: Boolean get() = ::INSTANCE.isInitialized
}
