/*
 * Base fragment that delays work until the fragment is shown or its host activity has resumed. It
 * also passes results, keyed by request code, into a relay that subclasses subscribe to. Hide and
 * show changes move its own lifecycle registry between CREATED and RESUMED, run queued actions on
 * the next main-thread turn and notify registered boolean listeners. The fragment adds itself to
 * FragmentRegistry in onCreate and is removed in onDestroy.
 */
package ru.dalvoza.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import com.jakewharton.rxrelay2.PublishRelay
import results.FragmentRegistry
import results.ResultListener
import io.reactivex.Observable

abstract class AbsBaseFragment<P : BasePresenter2> : Fragment, LifecycleSource, ResultListener {

    /**
     * onAttach and onDestroyView check isInitialized first, so a fragment whose presenter was
     * never set is tolerated.
     */
    lateinit var presenter: P
    private val lifecycleRegistry = FragmentLifecycleRegistry(this)
    private val onHiddenFragmentActions by lazy { ArrayList<HiddenAction>() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val hiddenObservers by lazy { ArrayList<BooleanListener>() }

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lifecycleRegistry.currentState = if (hidden) Lifecycle.State.CREATED else Lifecycle.State.RESUMED
        // actions postponed while hidden run once the visibility change has been handled
        handler.post {
            if (!hidden) {
                for (hiddenAction in onHiddenFragmentActions) {
                    hiddenAction.action()
                }
                // Clearing after the loop makes each queued action run once.
                onHiddenFragmentActions.clear()
            }
        }
        for (action in hiddenObservers) {
            action.onChanged(hidden)
        }
    }

    fun runWhenVisible(action: () -> Unit) {
        val hiddenAction = HiddenAction(action)
        if (isHidden) {
            // postponed until the fragment is shown again
            onHiddenFragmentActions.add(hiddenAction)
        } else {
            action()
        }
    }

    fun runWhenResumed(action: Runnable) {
        val baseActivity = activity as? BaseNoDaggerActivity
        // When the host is not a BaseNoDaggerActivity, the action never runs.
        if (baseActivity != null) {
            if (baseActivity.resumed) {
                action.run()
            } else {
                baseActivity.resumeFragmentActions.add(action)
            }
        }
    }

    /**
     * Prefers the parent fragment when it provides a router, else casts the activity, which throws
     * if the activity is not a RouterProvider.
     */
    val router: RouterRoot get() = (parentFragment as? RouterProvider ?: activity as RouterProvider).root

    private class HiddenAction(val action: () -> Unit) {
        val immediate = false
    }

    fun executeResultAction(action: Runnable) {
        runWhenVisible(action::run)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::presenter.isInitialized) return
        @Suppress("UNCHECKED_CAST")
        val presenter = presenter as AbstractPresenter<BaseView>
        if (this is BaseView) {
            presenter.setView(this as BaseView)
        }
    }

    override fun onDestroyView() {
        // Drops the posted flush of hidden actions so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        if (::presenter.isInitialized) {
            presenter.stop()
        }
    }

    private val resultRelay: PublishRelay<Pair<Int, Intent>> = PublishRelay.create()

    /**
     * A visible fragment gets the result at once, a hidden one when shown again, and any other,
     * such as one not yet started, after the activity resumes.
     */
    final override fun receiveResult(requestCode: Int, data: Intent) {
        if (isVisible) {
            resultRelay.accept(requestCode to data)
        } else if (isHidden) {
            runWhenVisible {
                resultRelay.accept(requestCode to data)
            }
        } else {
            runWhenResumed {
                resultRelay.accept(requestCode to data)
            }
        }
    }

    /**
     * The relay keeps no history, so results sent before this subscription are lost to it.
     */
    fun subscribeToResult(requestCode: Int): Observable<Intent> {
        return resultRelay
            .filter { it.first == requestCode }
            .map { it.second }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentRegistry.register(this)
    }

    override fun onDestroy() {
        FragmentRegistry.fragments.remove(this)
        super.onDestroy()
    }

    final override fun addObserver(observer: BooleanListener) {
        hiddenObservers.add(observer)
    }

    final override fun removeObserver(observer: BooleanListener) {
        hiddenObservers.remove(observer)
    }

    companion object {

        const val DEFAULT_FLAGS: Int = 0
    }

}
