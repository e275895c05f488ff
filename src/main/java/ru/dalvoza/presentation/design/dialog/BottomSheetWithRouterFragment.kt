package ru.dalvoza.presentation.design.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.navigation.AddScreen
import app.navigation.FragmentNavigator
import app.navigation.ReplaceStack
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import com.github.terrakok.cicerone.Cicerone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a router of its own: it opens on the screen it was made with, the screens
 * inside it navigate within the sheet, and a back step from its first screen closes the sheet.
 */
class BottomSheetWithRouterFragment : BottomSheetDialogFragment(), RouterProvider {

    private val cicerone: Cicerone<RouterRoot> = Cicerone.create(RouterRoot())

    override val root: RouterRoot
        get() = cicerone.router

    private var containerId = CONTAINER_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, CONTAINER_ID) ?: CONTAINER_ID
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cicerone.getNavigatorHolder().setNavigator(
            FragmentNavigator(childFragmentManager, containerId, containerId) { dismiss() }
        )
        // A recreated sheet gets its stack back from the child fragment manager.
        if (savedInstanceState == null) {
            val screens = listOfNotNull(arguments?.getParcelable<ParcelableBase>(ARG_SCREEN)) +
                arguments?.getParcelableArrayList<ParcelableBase>(ARG_NEXT_SCREENS).orEmpty()
            screens.forEachIndexed { index, screen ->
                // The first screen is the sheet's root and is not kept on the back stack.
                root.execute(if (index == 0) ReplaceStack(screen) else AddScreen(screen))
            }
        }
    }

    override fun onDestroyView() {
        cicerone.getNavigatorHolder().removeNavigator()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SCREEN = "arg_screen"
        private const val ARG_NEXT_SCREENS = "arg_next_screens"
        private const val KEY_CONTAINER_ID = "key_container_id"
        private val CONTAINER_ID = View.generateViewId()

        /**
         * screen opens first; nextScreens are opened over it in order.
         */
        fun newInstance(screen: ParcelableBase, nextScreens: List<ParcelableBase>): BottomSheetWithRouterFragment {
            return BottomSheetWithRouterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SCREEN, screen)
                    putParcelableArrayList(ARG_NEXT_SCREENS, ArrayList(nextScreens))
                }
            }
        }
    }
}
