package ru.dalvoza.presentation.problem

import app.core.CoreComponent
import app.di.ApplicationComponent
import app.navigation.RouterRoot
import app.pelvozo.ReturnTaskReasonsInteractor
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.di.ReturnsAndUnpackComponent
import ru.dalvoza.di.TaskComponent
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.problem.retail.returns.ReturnsSelectReasonProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackSelectReasonProblemPresenter

// How the problem screen reaches the task graph and its fragment's base, under the names it uses.

internal fun TaskComponent.problemComponent(): ReturnsAndUnpackComponent = taskSubcomponent()

internal val ReturnsAndUnpackComponent.taskComponent: TaskComponent
    get() = dependencies

internal val ReturnsAndUnpackComponent.returnsSelectReasonFactory: ReturnsSelectReasonProblemPresenter.PresenterFactory
    get() = returnsPresenter.get()

internal val ReturnsAndUnpackComponent.unpackSelectReasonFactory: ShippingUnpackSelectReasonProblemPresenter.Factory
    get() = unpackPresenter.get()

/** The application graph, which holds the schedulers. */
internal val TaskComponent.coreComponent: ApplicationComponent
    get() = appDeps

/** The data graph, which holds the task data. */
internal val TaskComponent.dataComponent: CoreComponent
    get() = coreDeps

internal fun ApplicationComponent.mainScheduler(): RxSchedulers = rxScheduler

internal fun CoreComponent.taskDataSource(): TaskDataSource = taskDataSource

/** The courier's cancel reasons come from the task data too. */
internal fun CoreComponent.deliveryDataSource(): TaskDataSource = taskDataSource

internal val CancelReason.isPhotoRequired: Boolean
    get() = isImageRequired

internal fun <P : BasePresenter2> AbsBaseFragment<P>.attachPresenter(presenter: P) {
    this.presenter = presenter
}

internal val AbsBaseFragment<*>.backCommand: RouterRoot
    get() = router
