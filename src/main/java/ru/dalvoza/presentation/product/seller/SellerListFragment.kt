/*
 * Screen that lists the sellers passed in its arguments and shows a details popup for a tapped
 * seller. The presenter is built from the argument list and sends it to showSellers, which hands
 * it to the Epoxy controller. A tapped row is stored as the anchor, and the tap goes through the
 * presenter's view state. The view state then calls showSellerInfo here, which opens the popup at
 * that anchor. The anchor is cleared when the view is destroyed.
 */
package ru.dalvoza.presentation.product.seller

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.ktx.moxyPresenter
import seller.popup.SellerInfoPopup
import ru.dalvoza.domain.cart.ProductSeller
import ru.dalvoza.feature_product.R
import ru.dalvoza.feature_product.databinding.FragmentSellerListBinding
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.moxy.BaseFragment
import viewmapping.RecommendedItem

class SellerListFragment : BaseFragment(R.layout.fragment_seller_list), SellerListView {

    companion object {
        private const val ARG_SELLERS = "ARG_SELLERS"
    }

    private val views by viewBinding(FragmentSellerListBinding::bind)

    private val sellerInfoPopup by lazy { SellerInfoPopup(requireContext(), this) }
    private val presenter by moxyPresenter {
        // A missing list yields null, which becomes an empty list, so the screen shows no rows
        // instead of failing.
        val sellers = requireArguments().getParcelableArrayList<RecommendedItem>(ARG_SELLERS)
        SellerListPresenter(sellers.orEmpty())
    }
    /**
     * The anchor must be stored before the command is sent, because showSellerInfo reads it when
     * the view state delivers the call.
     */
    private val sellersController = SellersController { view, seller ->
        anchorView = view
        presenter.viewState.showSellerInfo(seller)
    }

    /**
     * Holds the last tapped row view; onDestroyView clears it so the old view hierarchy is not
     * kept.
     */
    private var anchorView: View? = null

    override fun showSellers(sellers: List<RecommendedItem>) {
        sellersController.setData(sellers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        anchorView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.root.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.my_seller_list_title)
            navigationIcon = getTintedDrawable(
                R.drawable.ic_back_arrow_28,
                ColorSource.AttrColor(R.attr.colorControlNormal)
            )
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        views.sellersList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Connects the controller to the list, so data set in showSellers is drawn here.
            setController(sellersController)
        }
    }

    override fun showSellerInfo(seller: RecommendedItem) {
        val anchor = anchorView
        // Only Full items carry the details the popup needs; other items, or a missing anchor,
        // are silently ignored.
        if (anchor != null && seller is RecommendedItem.Full) {
            sellerInfoPopup.show(
                anchor = anchor,
                seller = ProductSeller.Full(
                    id = seller.id,
                    name = seller.name,
                    inn = seller.inn,
                    kpp = seller.kpp,
                    ogrn = seller.ogrn,
                    address = seller.address,
                    phone = seller.phone,
                    ownershipForm = seller.ownershipForm,
                )
            )
        }
    }
}
