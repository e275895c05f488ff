package ru.dalvoza.customer.presentation.profile.about

import about.AboutPresenter
import androidx.fragment.app.Fragment
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import ru.dalvoza.customer.presentation.di.CustomerComponent

/**
 * The about screen's presenter, on the app's build info; a new one for each screen.
 */
internal val CustomerComponent.aboutPresenter: AboutPresenter
    get() = AboutPresenter(coreDependencies.applicationInfo())

/**
 * The activity's own router, above the tabs: pages opened on it cover the whole screen.
 */
internal val Fragment.mainRouter: RouterRoot
    get() = (requireActivity() as RouterProvider).root
