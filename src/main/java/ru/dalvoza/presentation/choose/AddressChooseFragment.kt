/*
 * Hosts an address picker that swaps a search child and a map child inside one container and hands
 * the picked address back to its target fragment. onScopeInitialized stores a component in the
 * shared AddressChooseComponentFactory.components map under fragmentScopeName, the presenter
 * delegate reads it from there, and onScreenFinishing removes it. The presenter picks the visible
 * child through showScreen, and the toolbar items go through the presenter's view state.
 * onAddressSelected delivers the result and then navigates back.
 */
package ru.dalvoza.presentation.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import app.address.choose.AddressChooseComponentFactory
import databinding.FragmentAddressChooseBinding
import moxy.ktx.MoxyKtxDelegate
import app.navigation.UiEvent
import ru.dalvoza.address_chooser.R
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.order.Address
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.search.AddressChooseSearchFragment
import viewmapping.mapToViewAddress

class AddressChooseFragment: BaseFragment(
    R.layout.fragment_address_choose
), AddressChooseView {

    /**
     * Assigned in onViewCreated, either newly created or found by tag after recreation; showScreen
     * needs both assigned before it runs.
     */
    private lateinit var searchFragment: AddressChooseSearchFragment
    private lateinit var mapFragment: AddressChooseMapFragment
    private val binding: FragmentAddressChooseBinding by viewBinding(FragmentAddressChooseBinding::bind)

    /**
     * getValue throws when no component is stored for this scope, so onScopeInitialized must run
     * before presenter is first read.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        AddressChoosePresenter::class.java.name + ".presenter"
    ) {
        AddressChooseComponentFactory.components.getValue(fragmentScopeName).getAddressChoosePresenter()
    }

    val presenter by presenterDelegate

    override fun showScreen(screen: AddressChooseScreen) {
        binding.root.findViewById<Toolbar>(R.id.toolbar).apply {
            // Only the item for the current screen is visible, and its listener switches to the
            // other screen.
            menu.findItem(R.id.item_show_search).isVisible = screen == AddressChooseScreen.SEARCH
            menu.findItem(R.id.item_show_map).isVisible = screen == AddressChooseScreen.MAP

            childFragmentManager.beginTransaction().apply {
                if (screen == AddressChooseScreen.MAP) {
                    hide(searchFragment)
                    show(mapFragment)
                    // The keyboard is closed when the search child gives way to the map.
                    hideKeyboard()
                } else {
                    show(searchFragment)
                    hide(mapFragment)
                }
            }.commit()
        }
    }

    override fun onAddressSelected(address: Address?) {
        // A null address sends no result and only navigates back; with no target fragment the
        // result is dropped too.
        address?.let {
            val data = Intent().apply {
                putExtra("address", it.mapToViewAddress())
            }
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        }

        findRouter().sendEvent(UiEvent.Back)
    }

    override fun onScreenFinishing() {
        // Removing the entry means a later screen with the same scope name builds a fresh
        // component.
        AddressChooseComponentFactory.components.remove(fragmentScopeName)
    }

    override fun onScopeInitialized() {
        // Throws if the arguments are missing or hold no parcelable under "address".
        val strategy = requireArguments().getParcelable<AddressChooseStrategy>("address")!!

        val key = fragmentScopeName
        val args = AddressChooseComponentFactory.Args(
            strategy,
        )
        val components = AddressChooseComponentFactory.components
        // A component already stored for this scope is reused rather than replaced.
        if (components[key] == null) {
            components[key] = AddressChooseComponentFactory.createComponent(args, key)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.findViewById<Toolbar>(R.id.toolbar).apply {
            inflateMenu(R.menu.address_choose)
            // Wired crosswise: the search item shows MAP and the map item shows SEARCH, so with
            // showScreen's visibility rules the single visible item always switches to the other
            // child.
            menu.findItem(R.id.item_show_search)
                .setOnMenuItemClickListener(ShowMapClickListener(this@AddressChooseFragment))
            menu.findItem(R.id.item_show_map)
                .setOnMenuItemClickListener(ShowSearchClickListener(this@AddressChooseFragment))

            setTitle(R.string.address_choose_title)
            navigationIcon = getTintedDrawable(
                R.drawable.ic_close,
                ColorSource.AttrColor(R.attr.colorPrimaryDark)
            )
            setNavigationOnClickListener { findRouter().sendEvent(UiEvent.Back) }
        }

        // First creation adds both children hidden, map first, and uses commitNow so they exist at
        // once; the presenter's showScreen then reveals one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                searchFragment = AddressChooseSearchFragment()
                mapFragment = AddressChooseMapFragment()
                add(R.id.container, mapFragment, AddressChooseScreen.MAP.name)
                add(R.id.container, searchFragment, AddressChooseScreen.SEARCH.name)
                hide(searchFragment)
                hide(mapFragment)
            }.commitNow()
        } else {
            // After recreation the fragment manager restores the children, so they are looked up
            // by the enum-name tags used when adding; a missing tag makes the cast throw.
            val screen = AddressChooseScreen.SEARCH

            searchFragment = childFragmentManager.findFragmentByTag(screen.name)
                    as AddressChooseSearchFragment

            mapFragment = childFragmentManager.findFragmentByTag(AddressChooseScreen.MAP.name)
                    as AddressChooseMapFragment
        }
    }

    companion object

}
