/*
 * Exposes the NewProfileViewModelImpl factory through a single getter.
 */
package app.customer.profile

import ru.dalvoza.customer.presentation.newprofile.presentation.NewProfileViewModelImpl

interface ProfileFormComponent {
    fun getPresenterFactory(): NewProfileViewModelImpl.Factory
}
