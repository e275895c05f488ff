/*
 * Connects a view component to a presenter in both directions: view events go to the presenter and
 * view models go back to the view. Disposing disposables ends both subscriptions and calls the
 * view's onDestroy.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import ru.dalvoza.presentation.problem.ProblemViewComponentImpl
import ru.dalvoza.util.DisposableAction

class ComponentBinder {

    val disposables = CompositeDisposable()
    val bindings = ArrayList<ArchPresenter<*, *>>()

    fun <E, VM> bind(
        component: ProblemViewComponentImpl,
        presenter: ArchPresenter<E, VM>
    ) {
        @Suppress("UNCHECKED_CAST")
        val view = component as DestroyableComponent<VM, E>

        disposables.addAll(
            // component -> presenter
            Observable.wrap(view).subscribe(presenter::accept),
            // presenter -> component
            Observable.wrap(presenter).subscribe(view::accept),
            DisposableAction { view.onDestroy() }
        )

        bindings.add(presenter)
        // The presenter starts only after both links exist, so view models it emits from start
        // already reach the view.
        presenter.start()
    }

}
