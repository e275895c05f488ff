/*
 * A hand-built graph for the reclamation screens: factory methods return presenter factories for
 * the reason and refund-type steps, and inject methods set presenters on fragments. Every call
 * builds new presenters and use cases from the two held components, reading them again each time.
 * Only the component itself is kept, by get() in the companion.
 */
package reclamation

import app.di.ApplicationComponent
import app.di4.AppComponent
import app.reclamations.OrderItemUseCase
import app.reclamations.OrderItemsPageUseCase
import app.reclamations.OrderTotalUseCase
import app.reclamations.ReclamationDetailsUseCase
import app.reclamations.ReclamationStatusUseCase
import ru.dalvoza.customer.presentation.profile.reclamation.ReclamationsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.ReclamationsPresenter
import ru.dalvoza.customer.presentation.profile.reclamation.details.ContextHolder
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsPresenterImpl
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.RefundTypePresenter
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.RefundTypeResourceManager
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.details.RequisiteDetailsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason.SelectReasonPresenter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory

/**
 * The graph of the reclamation screens: the list, the details and the steps of a new reclamation.
 * It reads the app-wide services from [applicationComponent] and the data sources from
 * [appComponent]. One instance is shared through [ComponentHolder].
 */
class ReclamationComponent(
    val applicationComponent: ApplicationComponent,
    val appComponent: AppComponent,
) {

    /**
     * Returns a new anonymous factory on each call; create takes the order item id, so one factory
     * can make presenters for different items, each with its own OrderItemUseCase.
     */
    fun selectReasonPresenterFactory(): SelectReasonPresenterFactory =
        object : SelectReasonPresenterFactory {
            override fun create(orderItemId: String): SelectReasonPresenter =
                SelectReasonPresenter(
                    applicationComponent.rxScheduler,
                    OrderItemUseCase(appComponent.orderDataSource),
                    orderItemId
                )
        }

    fun refundTypePresenterFactory(): RefundTypePresenterFactory =
        object : RefundTypePresenterFactory {
            // The form goes to the presenter as given, and the resource manager is built over the
            // application component's context.
            override fun create(reclamationForm: ReclamationForm): RefundTypePresenter =
                RefundTypePresenter(
                    applicationComponent.rxScheduler,
                    RefundTypeResourceManager(applicationComponent.context),
                    reclamationForm
                )
        }

    /**
     * Builds a new adapter factory on each call; inject for the details fragment calls it, so each
     * details presenter gets its own.
     */
    fun printDocumentAdapterFactory(): PrintDocumentAdapterFactory =
        PrintDocumentAdapterFactory(applicationComponent.rxScheduler, appComponent.commonDataSource)

    fun inject(fragment: ReclamationsFragment) {
        // Replaces whatever presenter the fragment held; the page and total use cases read the
        // same orderDataSource.
        fragment.presenter = ReclamationsPresenter(
            applicationComponent.rxScheduler,
            OrderItemsPageUseCase(appComponent.orderDataSource),
            OrderTotalUseCase(appComponent.orderDataSource)
        )
    }

    fun inject(fragment: ReclamationDetailsFragment) {
        // orderDataSource reaches the presenter inside both use cases and also directly, alongside
        // the media uploader.
        fragment.presenter = ReclamationDetailsPresenterImpl(
            applicationComponent.rxScheduler,
            ReclamationDetailsUseCase(appComponent.orderDataSource),
            ReclamationStatusUseCase(appComponent.orderDataSource),
            printDocumentAdapterFactory(),
            ContextHolder(applicationComponent.context),
            appComponent.orderDataSource,
            appComponent.mediaUploader,
        )
    }

    /**
     * The details sheet builds its presenter itself; it has no members to inject.
     */
    fun inject(fragment: RequisiteDetailsFragment) = Unit

    /**
     * Screens that call get() share the component in ComponentHolder.instance; while that is null,
     * the next call builds a new one from the INSTANCE components and stores it.
     */
    companion object {

        /**
         * The shared component, built from the app's components on first use.
         */
        fun get(): ReclamationComponent =
            ComponentHolder.instance
                ?: DaggerReclamationComponent.builder()
                    .applicationComponent(ApplicationComponent.INSTANCE)
                    .appComponent(AppComponent.INSTANCE)
                    .build()
                    .also { ComponentHolder.instance = it }
    }
}
