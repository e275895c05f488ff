/*
 * Builds a FragmentOrderDetailsBinding by hand from the fragment's already-created view, looking
 * up each child by ID. Most lookups start at the fragment root. The order-group and order-number
 * children are searched only inside their own container views, then wrapped into OrderGroupBinding
 * and OrderNumberBinding before the top-level binding is built. Some IDs are looked up only to
 * check that they exist, and their results are dropped. A missing ID stops the build with an
 * exception naming the resource, and a wrong view type fails the cast, so the layout XML and this
 * factory must be changed together.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.chip.ChipGroup

import commonbinding.SingleTextBinding
import databinding.FragmentOrderDetailsBinding
import databinding.OrderGroupBinding
import databinding.OrderNumberBinding
import ru.dalvoza.customer.R
import ru.dalvoza.design.TextFieldView
import views.ViewFinder

/**
 * Implements the function type (Fragment) -> FragmentOrderDetailsBinding, so an instance can be
 * passed wherever such a binding factory lambda is expected.
 */
public class OrderDetailsBindingFactory : (Fragment) -> FragmentOrderDetailsBinding {
  public override fun invoke(fragment: Fragment): FragmentOrderDetailsBinding {
    // requireView throws IllegalStateException when the fragment has no view yet or it was
    // destroyed, so this must only be called while the view exists.
    val view = fragment.requireView();
    val orderDetailsBackButton: TextView = find(view, R.id.orderDetailsBackButton);
    val orderDetailsComposeView: ComposeView = find(view, R.id.orderDetailsComposeView);
    val orderDetailsEnd: TextFieldView = find(view, R.id.orderDetailsEnd);
    val orderDetailsIn: TextFieldView = find(view, R.id.orderDetailsIn);
    // This container scopes the next lookups. Children of the order group are found inside it
    // rather than from the root, so an ID that also appears elsewhere in the layout still resolves
    // to the group's own view.
    val orderDetailsOrderGroup: View = find(view, R.id.orderDetailsOrderGroup);
    val orderGroupItemsContainer: ChipGroup = find(orderDetailsOrderGroup, R.id.orderGroupItemsContainer);
    val orderGroupPlacedDate: TextView = find(orderDetailsOrderGroup, R.id.orderGroupPlacedDate);
    val orderGroupStatus: TextView = find(orderDetailsOrderGroup, R.id.orderGroupStatus);
    // Views the binding does not keep must still be present in the layout.
    find<TextView>(orderDetailsOrderGroup, R.id.orderGroupStatusTitle);
    val orderGroupSubtitle: TextView = find(orderDetailsOrderGroup, R.id.orderGroupSubtitle);
    val orderGroupTitle: View = find(orderDetailsOrderGroup, R.id.orderGroupTitle);
    find<View>(orderDetailsOrderGroup, R.id.orderGroupTopDivider);
    find<View>(orderDetailsOrderGroup, R.id.orderGroupBottomDivider);
    // The container is cast to ConstraintLayout. If the included layout's root is another type,
    // this throws ClassCastException.
    val orderGroup = OrderGroupBinding(
      orderDetailsOrderGroup as ConstraintLayout,
      orderGroupItemsContainer,
      orderGroupPlacedDate,
      orderGroupStatus,
      orderGroupSubtitle,
      orderGroupTitle);
    // The Group lookups below return ConstraintLayout Group helpers, which the binding's users can
    // toggle to change the visibility of several referenced views together.
    val orderDetailsReviewComposeView: ComposeView = find(view, R.id.orderDetailsReviewComposeView);
    val receivedGroup: Group = find(view, R.id.receivedGroup);
    val receivingLabel: Group = find(view, R.id.receivingLabel);
    val retrospectiveGroup: Group = find(view, R.id.retrospectiveGroup);
    val retrospectiveWarningLabel: Group = find(view, R.id.retrospectiveWarningLabel);
    val estimateDeliveryDateGroup: Group = find(view, R.id.estimateDeliveryDateGroup);
    val orderDetailsCancelOrderGroup: Group = find(view, R.id.orderDetailsCancelOrderGroup);
    val orderDetailsPickupGroup: Group = find(view, R.id.orderDetailsPickupGroup);
    val deliveryOrderDetailsRouteBottomGroup: Group = find(view, R.id.deliveryOrderDetailsRouteBottomGroup);
    val orderDetailsCallDriverGroup: Group = find(view, R.id.orderDetailsCallDriverGroup);
    val orderDetailsConfirmDeliveryGroup: Group = find(view, R.id.orderDetailsConfirmDeliveryGroup);
    val orderDetailsDriverDetailsIcon: ImageView = find(view, R.id.orderDetailsDriverDetailsIcon);
    val orderDetailsPickupDetailsIcon: ImageView = find(view, R.id.orderDetailsPickupDetailsIcon);
    val orderDetailsTransportIcon: ImageView = find(view, R.id.orderDetailsTransportIcon);
    // Four separate RecyclerViews are bound: route, general content, courier contacts and goods.
    // Each needs its own adapter from the binding's user.
    val deliveryOrderDetailsRouteRecycler: RecyclerView = find(view, R.id.deliveryOrderDetailsRouteRecycler);
    val orderDetailsContentRecycler: RecyclerView = find(view, R.id.orderDetailsContentRecycler);
    val orderDetailsCourierContactContentRecycler: RecyclerView = find(view, R.id.orderDetailsCourierContactContentRecycler);
    val orderDetailsGoodsContentRecycler: RecyclerView = find(view, R.id.orderDetailsGoodsContentRecycler);
    val orderDetailsPullRefresh: SwipeRefreshLayout = find(view, R.id.orderDetailsPullRefresh);
    val estimateDeliveryDate: TextView = find(view, R.id.estimateDeliveryDate);
    find<TextView>(view, R.id.estimateDeliveryDateTitle);
    find<TextView>(view, R.id.orderDetailsCancelOrderTitle);
    val orderDetailsCancelOrder: TextView = find(view, R.id.orderDetailsCancelOrder);
    val orderDetailsCancelOrderStatus: TextView = find(view, R.id.orderDetailsCancelOrderStatus);
    find<TextView>(view, R.id.orderDetailsCancelOrderStatusTitle);
    val orderDetailsCenterCode: TextView = find(view, R.id.orderDetailsCenterCode);
    val orderDetailsCenterCodeTitle: TextView = find(view, R.id.orderDetailsCenterCodeTitle);
    val orderDetailsClientDescriptionTitle: TextView = find(view, R.id.orderDetailsClientDescriptionTitle);
    val orderDetailsClientDescription: TextView = find(view, R.id.orderDetailsClientDescription);
    // The same TextView is passed twice, serving as both the root and the text view of the
    // SingleTextBinding.
    val clientDescription = SingleTextBinding(orderDetailsClientDescription, orderDetailsClientDescription);
    val orderDetailsClientStatus: TextView = find(view, R.id.orderDetailsClientStatus);
    find<TextView>(view, R.id.orderDetailsCommerce);
    val orderDetailsCommerceTitle: TextView = find(view, R.id.orderDetailsCommerceTitle);
    val orderDetailsCompanionTitle: TextView = find(view, R.id.orderDetailsCompanionTitle);
    find<TextView>(view, R.id.orderDetailsCompanion);
    val orderDetailsCountOfGoodsTitle: TextView = find(view, R.id.orderDetailsCountOfGoodsTitle);
    val orderDetailsCubSeason: TextView = find(view, R.id.orderDetailsCubSeason);
    val orderDetailsDeliver: TextView = find(view, R.id.orderDetailsDeliver);
    val orderDetailsDeliveryCommerce: TextView = find(view, R.id.orderDetailsDeliveryCommerce);
    val orderDetailsDeliveryPayment: TextView = find(view, R.id.orderDetailsDeliveryPayment);
    val orderDetailsDeliverySum: TextView = find(view, R.id.orderDetailsDeliverySum);
    val orderDetailsDescriptionTitle: TextView = find(view, R.id.orderDetailsDescriptionTitle);
    val orderDetailsDeliveryPriceTitle: TextView = find(view, R.id.orderDetailsDeliveryPriceTitle);
    find<TextView>(view, R.id.orderDetailsPaymentMethodTitle);
    find<TextView>(view, R.id.orderDetailsDisclaimerHint);
    val orderDetailsDriverFIO: TextView = find(view, R.id.orderDetailsDriverFIO);
    find<View>(view, R.id.orderDetailsDriverFIOTitle);
    find<View>(view, R.id.orderDetailsConfirmDeliveryDivider);
    // The reified find casts to the custom ConfirmDeliveryView type, so a layout that declares a
    // different view class under this ID fails here with ClassCastException.
    val orderDetailsRefundCourierConfirmationView: ConfirmDeliveryView = find(view, R.id.orderDetailsRefundCourierConfirmationView);
    find<View>(view, R.id.orderDetailsExpectedTimeTitle);
    find<View>(view, R.id.orderDetailsFIO);
    find<View>(view, R.id.orderDetailsFIOTitle);
    find<View>(view, R.id.orderDetailsFavorite);
    find<View>(view, R.id.orderDetailsFavoriteTitle);
    find<View>(view, R.id.orderDetailsGoodsContentEmptyText);
    find<View>(view, R.id.orderDetailsGoodsContentTitle);
    find<View>(view, R.id.orderDetailsHeaderContentBlock);
    // Kept as a plain View, so the binding exposes it without a text-specific type.
    val orderDetailsLiftNumber: View = find(view, R.id.orderDetailsLiftNumber);
    find<View>(view, R.id.orderDetailsLiftNumberTitle);
    find<View>(view, R.id.orderDetailsOrderNumberDivider);
    find<View>(view, R.id.orderDetailsStatusDivider);
    find<View>(view, R.id.orderDetailsTopDivider);
    find<View>(view, R.id.orderDetailsBottomDivider);
    // The nested scroll view is bound so the screen can scroll or reset the content inside the
    // pull-to-refresh container.
    val itemsListOrderDetailsNestedScroll: NestedScrollView = find(view, R.id.itemsListOrderDetailsNestedScroll);
    // The order-number card is the search root for its icon, number and title, just as the order
    // group was above.
    val orderDetailsOrderNumberContainer: View = find(view, R.id.orderDetailsOrderNumberContainer);
    val orderDetailsOrderNumberIcon: ImageView = find(orderDetailsOrderNumberContainer, R.id.orderDetailsOrderNumberIcon);
    val orderDetailsOrderNumber: TextView = find(orderDetailsOrderNumberContainer, R.id.orderDetailsOrderNumber);
    find<TextView>(orderDetailsOrderNumberContainer, R.id.orderDetailsOrderNumberTitle);
    // The container is cast to CardView for OrderNumberBinding's root, so the card must remain a
    // CardView in the layout.
    val orderNumber = OrderNumberBinding(
      orderDetailsOrderNumberContainer as CardView,
      orderDetailsOrderNumberIcon,
      orderDetailsOrderNumber);
    val orderDetailsOutofstock: FrameLayout = find(view, R.id.orderDetailsOutofstock);
    val orderDetailsStatusBlock: ConstraintLayout = find(view, R.id.orderDetailsStatusBlock);
    // Arguments are positional and must follow the generated binding's constructor parameter order
    // exactly. Adding or removing a view in the binding means updating this call in step. The
    // fragment root must be a LinearLayout, or the cast throws ClassCastException.
    return FragmentOrderDetailsBinding(
      view as LinearLayout,
      orderDetailsBackButton,
      orderDetailsComposeView,
      orderDetailsEnd,
      orderDetailsIn,
      orderGroup,
      orderDetailsReviewComposeView,
      receivedGroup,
      receivingLabel,
      retrospectiveGroup,
      retrospectiveWarningLabel,
      estimateDeliveryDateGroup,
      orderDetailsCancelOrderGroup,
      orderDetailsPickupGroup,
      deliveryOrderDetailsRouteBottomGroup,
      orderDetailsCallDriverGroup,
      orderDetailsConfirmDeliveryGroup,
      orderDetailsDriverDetailsIcon,
      orderDetailsPickupDetailsIcon,
      orderDetailsTransportIcon,
      deliveryOrderDetailsRouteRecycler,
      orderDetailsContentRecycler,
      orderDetailsCourierContactContentRecycler,
      orderDetailsGoodsContentRecycler,
      orderDetailsPullRefresh,
      estimateDeliveryDate,
      orderDetailsCancelOrder,
      orderDetailsCancelOrderStatus,
      orderDetailsCenterCode,
      orderDetailsCenterCodeTitle,
      orderDetailsClientDescriptionTitle,
      clientDescription,
      orderDetailsClientStatus,
      orderDetailsCommerceTitle,
      orderDetailsCompanionTitle,
      orderDetailsCountOfGoodsTitle,
      orderDetailsCubSeason,
      orderDetailsDeliver,
      orderDetailsDeliveryCommerce,
      orderDetailsDeliveryPayment,
      orderDetailsDeliverySum,
      orderDetailsDescriptionTitle,
      orderDetailsDeliveryPriceTitle,
      orderDetailsDriverFIO,
      orderDetailsRefundCourierConfirmationView,
      orderDetailsLiftNumber,
      itemsListOrderDetailsNestedScroll,
      orderNumber,
      orderDetailsOutofstock,
      orderDetailsStatusBlock);
  }

  /**
   * Reified T lets each call site state the expected view type. The `as T` cast is then checked at
   * runtime, so a type mismatch throws ClassCastException rather than passing silently.
   */
  private inline fun <reified T : View> find(parent: View, id: Int): T {
    // A null result means no view with this ID exists under the given parent. The throwing branch
    // below handles that case.
    val view = ViewFinder.findChildViewById(parent, id);
    if (view != null) {
        return view as T
    } else  {
        // getResourceName turns the numeric ID into its readable "package:type/entry" form, so the
        // error names the missing view. It throws Resources.NotFoundException if the ID is not a
        // known resource at all.
        val name = parent.getResources().getResourceName(id);
        // A NullPointerException is thrown on purpose, so one missing required view aborts the
        // whole binding build instead of leaving a null field.
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
  }
}
