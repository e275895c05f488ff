/*
 * Builds two presenters eagerly from one AbilityDelegate, each by wrapping a component value step
 * by step and handing the result to DependencyResolver.provide.
 */
package reclamation

import app.payment.MultiServiceFactory
import app.reclamations.OrderItemUseCaseFactory
import com.google.android.play.core.assetpacks.D_2
import di.PresenterProvider
import provision.DependencyResolver

class ReclamationPresenters(val component: AbilityDelegate) {

    /**
     * Both chains also use component.openDraft, and this property is built first because of
     * declaration order.
     */
    val selectReasonPresenter = component.orderDataSource
        .let(::OrderItemUseCaseFactory)
        .let { factory -> component.openDraft.let { D_2(it, factory) } }
        .let(::ProductView)
        .let { DependencyResolver.provide(it) }
    /**
     * MultiServiceFactory gets itemActionCallback together with the constant 1.
     */
    val refundTypePresenter = component.itemActionCallback
        .let { MultiServiceFactory(it, 1) }
        .let { factory -> component.openDraft.let { PresenterProvider(it, factory) } }
        .let(::ChangeFavoriteListPresenter)
        .let { DependencyResolver.provide(it) }
}
