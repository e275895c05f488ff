package modules

import ru.dalvoza.customer.presentation.AppPresenter

/**
 * Supplies the app presenter to the presenter binding.
 */
typealias AppPresenterProvider = dagger.internal.Provider<AppPresenter>
