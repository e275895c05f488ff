/*
 * Shows a product's property groups in a bottom sheet as three nested lists: groups are stacked
 * vertically, each group's rows sit side by side, and each row's properties are stacked.
 * onViewCreated reads the groups from the arguments, merges properties by name, and gives them to
 * an adapter that knows only PropertyGroupDelegate, which sets up the deeper levels.
 */
package ru.dalvoza.presentation.product.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.dalvoza.domain.catalog.ProductProperty
import ru.dalvoza.domain.catalog.ProductPropertyGroups
import ru.dalvoza.feature_product.R
import ru.dalvoza.feature_product.databinding.FragmentProductDetailBinding
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class ProductDetailFragment: AlertBottomSheetFragment() {
    companion object;

    override val layoutResId = R.layout.fragment_product_detail
    /**
     * Assigned only in onViewCreated.
     */
    lateinit var adapter: DelegationAdapter
    val views: FragmentProductDetailBinding by viewBinding(FragmentProductDetailBinding::bind, R.id.recycler_view)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        views.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = DelegationAdapter().apply {
                delegatesManager() += PropertyGroupDelegate(context)
            }.also { this@ProductDetailFragment.adapter = it }
        }
        // A missing bundle or key yields an empty sheet.
        val list = arguments?.getParcelableArrayList<ProductPropertyGroups>("properties")
            ?: emptyList()
        // Merges properties that share a name; each property's values are joined with ", "
        adapter.setItems(list.map {
            val propGroups = it.properties.flatten().groupBy { it.name }
                .map { ProductProperty(it.key, ArrayList(it.value.map {
                    it.values.joinToString(", ")
                })) }.groupBy { it.name }.values.toList()
            ProductPropertyGroups(propGroups) })
    }
}
