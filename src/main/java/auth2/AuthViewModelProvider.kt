/*
 * Lets callers obtain the factory that creates the authentication view model.
 */
package auth2

import ru.dalvoza.auth.presentation.NewAuthViewModelImpl

interface AuthViewModelProvider {
    fun authViewModel(): NewAuthViewModelImpl.Factory
}
