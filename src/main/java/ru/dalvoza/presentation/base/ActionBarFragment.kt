package ru.dalvoza.presentation.base

import android.os.Bundle
import android.view.View
import ru.dalvoza.presentation.base.extension.appCompatActivity

/**
 * Fragment for setting title in ActionBar from its arguments.
 * Uses [onBecomeVisible] in onViewCreated if fragment already visible, or when it gets shown.
 */
abstract class ActionBarFragment<P : BasePresenter2> : AbsBaseFragment<P> {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onHiddenChanged does not fire for the initial state, so visibility at creation is
        // handled here.
        if (!isHidden) {
            onBecomeVisible()
            // Without the argument the action bar keeps whatever title it already had.
            arguments?.getString("action_bar_title")?.let { title ->
                appCompatActivity().supportActionBar?.title = title
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onBecomeVisible()
            arguments?.getString("action_bar_title")?.let { title ->
                appCompatActivity().supportActionBar?.title = title
            }
        }
    }

    /**
     * Runs before the title is set, on creation when visible and on every later show.
     */
    abstract fun onBecomeVisible()
}
