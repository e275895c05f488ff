/*
 * Shows a list of product filters and keeps the set of selected segment strings that the presenter
 * uses to count and fetch products. The presenter drives the screen through the FiltersView
 * methods. These fill the adapter and switch between loading, error and content states. Tapping a
 * filter opens a bottom sheet dialog targeted back at this fragment with request code 100, and
 * onActivityResult merges its result into the selection. Removing segments goes through the
 * adapter callback instead. Every change to the selection goes through applySelectedSegments and
 * is then copied into the menu delegate, followed by an adapter refresh and a clear-button update.
 */
package ru.dalvoza.presentation.catalog.product.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import decoration.PositionCheck
import androidx.recyclerview.widget.LinearLayoutManager
import app.di4.AppComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import catalogdi.CatalogComponentHolder
import catalogdi.DaggerCatalogComponent
import decorations.DividerDecoration
import domaindi.DomainComponent
import kotlin.jvm.internal.Ref
import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.catalog.filters.ValueFilter
import ru.dalvoza.feature_catalog.R
import ru.dalvoza.feature_catalog.databinding.FragmentFiltersBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setItems
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setPositiveText
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setTitle
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.withData
import ru.dalvoza.presentation.model.FilterView
import strings.getPluralString

class FiltersFragment :
    ActionBarFragment<FiltersPresenterContract>(R.layout.fragment_filters),
    FiltersView {

    private val featureConfig: CatalogFeatureConfig by ServiceLocatorDelegate()

    private val views: FragmentFiltersBinding by viewBinding(FragmentFiltersBinding::bind)

    companion object {
        val RESULT = FragmentResultWrapper<FiltersResult>("cash_payment_result")
    }

    /**
     * Created in onViewCreated, so the show and hide methods below must not run before the view
     * exists.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Holds its own copy of the selection, so every change to selectedSegments is assigned here
     * again before the adapter is notified.
     */
    internal lateinit var filterMenuDelegate: FilterMenuAdapter
    internal val adapter = DelegationAdapter()
    /**
     * The current selection as segment strings; being a Set, it holds each segment at most once.
     */
    internal var selectedSegments: Set<String> = emptySet()

    override fun showFiltersMenu(filters: List<FilterView>) {
        adapter.setItems(filters)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    /**
     * Installs the layout's toolbar as the action bar each time the fragment becomes visible; if
     * the activity is not an AppCompatActivity, nothing happens.
     */
    override fun onBecomeVisible() {
        val toolBar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(toolBar)
            supportActionBar?.apply {
                setTitle(R.string.filter_title)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(
                    this@FiltersFragment.getTintedDrawable(R.drawable.ic_back, ColorSource.AttrColor(R.attr.textSecondaryColor))
                )
            }
        }
    }

    /**
     * The presenter is told first, then the local field changes; callers still have to push the
     * value to filterMenuDelegate and refresh the list themselves.
     */
    internal fun applySelectedSegments(segments: Set<String>) {
        presenter.setSelectedFilters(segments)
        selectedSegments = segments
    }

    internal fun updateClearButtonVisibility(visible: Boolean) {
        if (visible) {
            views.btnClearFilters.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the button takes no space while the selection is
            // empty.
            views.btnClearFilters.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only on recreation from saved state is any selection dialog restored under this tag
        // dismissed, so the user reopens it from the menu.
        if (savedInstanceState == null) return

        val alertDialog = parentFragmentManager.findFragmentByTag("select_filter") as? DialogFragment
        alertDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        // 100 is the request code set with setTargetFragment in onMenuItemClicked.
        if (requestCode == 100) {
            if (AlertBottomSheetFragment.getControlResult(data) != AlertBottomSheetFragment.ControlResult.OK) {
                return
            }

            // If either extra is missing, handling ends with the selection unchanged.
            val selectedItems =
                data?.getParcelableArrayListExtra<AlertBottomSheetFragment.AlertItem<*>>("ru.dalvoza.presentation.extra.SELECTION_ITEMS_RESULT")
                    ?: return

            // These are the segments from other filters that the dialog was opened with, carried
            // through so they survive the merge.
            val allChildFilters =
                data?.getStringArrayListExtra("segments")
                    ?: return

            val segments = selectedItems.map { (it.data as ValueFilter).segment }
            // Holds the selection from before the merge, for the comparison below.
            val newSelectedSegments = selectedSegments
            // Example: with selection {a, b}, the dialog for a filter with values a and c receives
            // the remaining {b}; picking c gives {c} + {b} = {b, c}, and toSet drops any
            // duplicates.
            applySelectedSegments((segments + allChildFilters).toSet())
            filterMenuDelegate.selectedSegments = selectedSegments
            adapter.notifyDataSetChanged()

            updateClearButtonVisibility(selectedSegments.isNotEmpty())

            // There is nothing to refetch when the selection was empty and stays empty.
            if (selectedSegments.isEmpty() && newSelectedSegments.isEmpty()) return
            // The sets are compared by size and membership; in the example, {b, c} differs from
            // {a, b}, so filters are fetched again, while an unchanged selection skips the
            // request.
            if (selectedSegments.size != newSelectedSegments.size || !selectedSegments.all { newSelectedSegments.contains(it) }) {
                presenter.getFilters()
            }
        }
    }

    override fun onAttach(context: Context) {
        // The catalog component is built once and shared; injection runs before super.onAttach so
        // injected members are already set when the base attach logic runs.
        if (!CatalogComponentHolder.isInitialized()) {
            CatalogComponentHolder.INSTANCE = DaggerCatalogComponent.builder()
                .appComponent(AppComponent.Holder.INSTANCE)
                .domainComponent(DomainComponent.Holder.INSTANCE)
                .build()
        }
        CatalogComponentHolder.INSTANCE.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the selection from the segments argument, or an empty set, and tells the
        // presenter before start is called below.
        applySelectedSegments(arguments?.getStringArrayList("segments")?.toSet() ?: setOf())

        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgFiltersContainer)

        val context = requireContext()

        views.rvFilters.layoutManager = LinearLayoutManager(context)
        // The check matches only the last adapter position, and itemCount is read at check time,
        // so it follows list changes.
        val dividerItemDecorator = DividerDecoration(context, PositionCheck { position -> position == adapter.itemCount - 1 })
        dividerItemDecorator.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_list_icon)!!)
        views.rvFilters.addItemDecoration(dividerItemDecorator)
        filterMenuDelegate = FilterMenuAdapter(
            context = context,
            callback = object : FilterMenuAdapter.Callback {

                override fun onSegmentsSelected(segments: Set<String>) {
                    // Removes the given segments, e.g. {a, b, c} minus {b} leaves {a, c}; segments
                    // not in the selection are ignored. Unlike the dialog path, this always
                    // fetches filters again.
                    val newSegments = selectedSegments - segments
                    applySelectedSegments(newSegments)
                    filterMenuDelegate.selectedSegments = selectedSegments
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)

                    updateClearButtonVisibility(selectedSegments.isNotEmpty())
                    presenter.getFilters()
                }

                override fun onMenuItemClicked(position: Int) {
                    runWhenResumed {
                        // The position indexes the list set in showFiltersMenu, and the item there
                        // is cast to FilterView.
                        val filterView = adapter.items[position] as FilterView
                        val selectionItems = filterView.values.map { filter ->
                            AlertBottomSheetFragment.AlertItem(filter.name, null, filter)
                        }
                        // Pre-checks the values of this filter that are already selected.
                        val selectedItems = selectionItems
                            .filter {
                                val segment = it.data.segment
                                selectedSegments.contains(segment)
                            }
                        val dialog = AlertBottomSheetFragment()
                        dialog.setItems(selectionItems, selectedItems)
                        dialog.setTitle(getString(R.string.filters_select))
                        dialog.setPositiveText(getString(R.string.catalog_ok_button))
                        dialog.setTargetFragment(this@FiltersFragment, 100)
                        dialog.withData {
                            // Keep only the segments that do not belong to the filter being edited
                            val remainingSegments = selectedSegments.filterNotTo(ArrayList()) { item ->
                                selectedItems.any { item == it.data.segment }
                            }
                            putStringArrayList("segments", remainingSegments)
                        }
                        dialog.showNow(parentFragmentManager, "select_filter")
                    }
                }
            }
        )
        // Seeds the delegate with the selection restored above.
        filterMenuDelegate.selectedSegments = selectedSegments
        adapter.delegatesManager().addDelegate(filterMenuDelegate)
        views.rvFilters.adapter = adapter

        // Each listener gets its own fresh LongRef holder; none is shared between buttons.
        requireView().findViewById<View>(R.id.btnShowFilterProducts)!!.setOnClickListener(
            ApplyFiltersClickListener(Ref.LongRef(), this)
        )

        views.tvShowProducts.setOnClickListener(
            SendFilterSelectionClickListener(Ref.LongRef(), this)
        )

        views.btnClearFilters.setOnClickListener(
            ClearFiltersClickListener(Ref.LongRef(), this)
        )

        featureConfig.settings()
        views.tvAvailableInShop.visibility = View.GONE

        // Missing arguments become empty strings, and all three are passed to the presenter before
        // start.
        presenter.setCategoryId(arguments?.getString("category_id") ?: "")
        presenter.setPromotionId(arguments?.getString("promotion_Id") ?: "")
        presenter.setSearchQuery(arguments?.getString("search_query") ?: "")
        presenter.start()

        updateClearButtonVisibility(selectedSegments.isNotEmpty())
    }

    override fun showProductQuantity(count: Int) {
        // A count of zero disables the button and shows the apology text; otherwise count is
        // passed both as the plural quantity and as its format argument, e.g. 5 selects and fills
        // the plural form for five.
        if (count == 0) {
            views.tvShowProducts.isEnabled = false
            views.tvShowProducts.setText(R.string.catalog_products_sorry)
        } else {
            views.tvShowProducts.isEnabled = true
            views.tvShowProducts.text = getString(R.string.catalog_products_show, getPluralString(
                R.plurals.catalog_products_to_show,
                count,
                count
            ))
        }
    }
}
