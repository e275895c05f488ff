/*
 * Builds two presenter-factory providers eagerly at construction, both drawing on the same
 * TaskComponent's rxSource and sourceProvider. Each is wrapped by InstanceFactory, so every get()
 * returns the one factory made here.
 */
package ru.dalvoza.di

import app.pelvozo.TaskInteractorProvider
import ru.dalvoza.feature.company.switcher.presentation.SwitcherDependencies
import ru.dalvoza.presentation.problem.retail.returns.ReturnsPresenterDependencies
import ru.dalvoza.presentation.problem.retail.returns.ReturnsSelectReasonProblemPresenterFactory
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackSelectReasonProblemPresenterFactory

internal class ReturnsAndUnpackComponent(val dependencies: TaskComponent) {
    val returnsPresenter = run {
        // Only the returns path wraps sourceProvider in a TaskInteractorProvider; the unpack path
        // below passes it straight to SwitcherDependencies.
        val taskInteractorProvider = TaskInteractorProvider(dependencies.sourceProvider)
        val deps = ReturnsPresenterDependencies(
            dependencies.rxSource,
            taskInteractorProvider,
        )
        dagger.internal.InstanceFactory.create(ReturnsSelectReasonProblemPresenterFactory(deps))
    }
    val unpackPresenter = run {
        val deps = SwitcherDependencies(
            dependencies.rxSource,
            dependencies.sourceProvider,
        )
        dagger.internal.InstanceFactory.create(ShippingUnpackSelectReasonProblemPresenterFactory(deps))
    }
}
