/*
 * Holds typed references to the order details views that callers work with, plus nested bindings
 * for the included order group and order number layouts and a SingleTextBinding for the client
 * description. Nothing here searches the view tree. A caller finds each view, builds the nested
 * bindings first, and passes every object to the public constructor, which only stores them.
 * Callers then read the public final fields directly, and getRoot hands back the LinearLayout
 * given as root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import commonbinding.SingleTextBinding;
import ru.dalvoza.customer.presentation.profile.order.details.ConfirmDeliveryView;
import ru.dalvoza.design.TextFieldView;

/** View binding for layout fragment_order_details, built by its callers from the views they looked up. */
public final class FragmentOrderDetailsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, so the root is the one view a caller adds to
     * a window or container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView orderDetailsBackButton;

    /**
     * Hosts Jetpack Compose content inside this view layout. The content appears only after a
     * caller supplies it with setContent; this class sets none.
     */
    @NonNull
    public final ComposeView orderDetailsComposeView;

    /**
     * orderDetailsEnd and orderDetailsIn are project TextFieldView instances, not plain TextViews,
     * so text is set through whatever API that type offers.
     */
    @NonNull
    public final TextFieldView orderDetailsEnd;

    @NonNull
    public final TextFieldView orderDetailsIn;

    /**
     * A whole OrderGroupBinding for an included layout rather than a single view. Its child views
     * are reached through its own fields and its container through orderGroup.getRoot().
     */
    @NonNull
    public final OrderGroupBinding orderGroup;

    @NonNull
    public final ComposeView orderDetailsReviewComposeView;

    /**
     * This and the fields below it are ConstraintLayout Group helpers. Setting the visibility of a
     * Group applies it to every view the Group references, so one call shows or hides a set of
     * views together. receivingLabel and retrospectiveWarningLabel are Groups too, not text views,
     * so they carry no text.
     */
    @NonNull
    public final Group receivedGroup;

    @NonNull
    public final Group receivingLabel;

    @NonNull
    public final Group retrospectiveGroup;

    @NonNull
    public final Group retrospectiveWarningLabel;

    @NonNull
    public final Group estimateDeliveryDateGroup;

    @NonNull
    public final Group orderDetailsCancelOrderGroup;

    @NonNull
    public final Group orderDetailsPickupGroup;

    @NonNull
    public final Group deliveryOrderDetailsRouteBottomGroup;

    @NonNull
    public final Group orderDetailsCallDriverGroup;

    @NonNull
    public final Group orderDetailsConfirmDeliveryGroup;

    /**
     * Icon views. Their images come from the layout or from callers; the binding only stores them.
     */
    @NonNull
    public final ImageView orderDetailsDriverDetailsIcon;

    @NonNull
    public final ImageView orderDetailsPickupDetailsIcon;

    @NonNull
    public final ImageView orderDetailsTransportIcon;

    /**
     * This and the three RecyclerViews below receive no adapter or layout manager from this class.
     * A caller must set both before any rows appear.
     */
    @NonNull
    public final RecyclerView deliveryOrderDetailsRouteRecycler;

    @NonNull
    public final RecyclerView orderDetailsContentRecycler;

    @NonNull
    public final RecyclerView orderDetailsCourierContactContentRecycler;

    @NonNull
    public final RecyclerView orderDetailsGoodsContentRecycler;

    /**
     * Wraps scrollable content. A pull gesture invokes the refresh listener a caller registers,
     * and the spinner keeps showing until the caller calls setRefreshing(false).
     */
    @NonNull
    public final SwipeRefreshLayout orderDetailsPullRefresh;

    @NonNull
    public final TextView estimateDeliveryDate;

    @NonNull
    public final TextView orderDetailsCancelOrder;

    @NonNull
    public final TextView orderDetailsCancelOrderStatus;

    @NonNull
    public final TextView orderDetailsCenterCode;

    @NonNull
    public final TextView orderDetailsCenterCodeTitle;

    @NonNull
    public final TextView orderDetailsClientDescriptionTitle;

    /**
     * A nested SingleTextBinding, unlike its neighbouring title field. Its text view is reached
     * through that binding's fields, not set directly on this field.
     */
    @NonNull
    public final SingleTextBinding clientDescription;

    @NonNull
    public final TextView orderDetailsClientStatus;

    @NonNull
    public final TextView orderDetailsCommerceTitle;

    @NonNull
    public final TextView orderDetailsCompanionTitle;

    @NonNull
    public final TextView orderDetailsCountOfGoodsTitle;

    @NonNull
    public final TextView orderDetailsCubSeason;

    @NonNull
    public final TextView orderDetailsDeliver;

    @NonNull
    public final TextView orderDetailsDeliveryCommerce;

    @NonNull
    public final TextView orderDetailsDeliveryPayment;

    @NonNull
    public final TextView orderDetailsDeliverySum;

    @NonNull
    public final TextView orderDetailsDescriptionTitle;

    @NonNull
    public final TextView orderDetailsDeliveryPriceTitle;

    @NonNull
    public final TextView orderDetailsDriverFIO;

    /**
     * A project-specific ConfirmDeliveryView, stored as passed in with no setup here.
     */
    @NonNull
    public final ConfirmDeliveryView orderDetailsRefundCourierConfirmationView;

    /**
     * Typed as a plain View, so only View methods such as visibility changes are available without
     * a cast.
     */
    @NonNull
    public final View orderDetailsLiftNumber;

    /**
     * The scroll container for the item list. Any child views it holds are separate fields, not
     * reached through this reference.
     */
    @NonNull
    public final NestedScrollView itemsListOrderDetailsNestedScroll;

    /**
     * Nested OrderNumberBinding for the card that shows the order number and its icon. Its views
     * are reached as orderNumber.orderDetailsOrderNumber and
     * orderNumber.orderDetailsOrderNumberIcon.
     */
    @NonNull
    public final OrderNumberBinding orderNumber;

    @NonNull
    public final FrameLayout orderDetailsOutofstock;

    @NonNull
    public final ConstraintLayout orderDetailsStatusBlock;

    public FragmentOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDetailsBackButton, @NonNull ComposeView orderDetailsComposeView, @NonNull TextFieldView orderDetailsEnd, @NonNull TextFieldView orderDetailsIn, @NonNull OrderGroupBinding orderGroup, @NonNull ComposeView orderDetailsReviewComposeView, @NonNull Group receivedGroup, @NonNull Group receivingLabel, @NonNull Group retrospectiveGroup, @NonNull Group retrospectiveWarningLabel, @NonNull Group estimateDeliveryDateGroup, @NonNull Group orderDetailsCancelOrderGroup, @NonNull Group orderDetailsPickupGroup, @NonNull Group deliveryOrderDetailsRouteBottomGroup, @NonNull Group orderDetailsCallDriverGroup, @NonNull Group orderDetailsConfirmDeliveryGroup, @NonNull ImageView orderDetailsDriverDetailsIcon, @NonNull ImageView orderDetailsPickupDetailsIcon, @NonNull ImageView orderDetailsTransportIcon, @NonNull RecyclerView deliveryOrderDetailsRouteRecycler, @NonNull RecyclerView orderDetailsContentRecycler, @NonNull RecyclerView orderDetailsCourierContactContentRecycler, @NonNull RecyclerView orderDetailsGoodsContentRecycler, @NonNull SwipeRefreshLayout orderDetailsPullRefresh, @NonNull TextView estimateDeliveryDate, @NonNull TextView orderDetailsCancelOrder, @NonNull TextView orderDetailsCancelOrderStatus, @NonNull TextView orderDetailsCenterCode, @NonNull TextView orderDetailsCenterCodeTitle, @NonNull TextView orderDetailsClientDescriptionTitle, @NonNull SingleTextBinding clientDescription, @NonNull TextView orderDetailsClientStatus, @NonNull TextView orderDetailsCommerceTitle, @NonNull TextView orderDetailsCompanionTitle, @NonNull TextView orderDetailsCountOfGoodsTitle, @NonNull TextView orderDetailsCubSeason, @NonNull TextView orderDetailsDeliver, @NonNull TextView orderDetailsDeliveryCommerce, @NonNull TextView orderDetailsDeliveryPayment, @NonNull TextView orderDetailsDeliverySum, @NonNull TextView orderDetailsDescriptionTitle, @NonNull TextView orderDetailsDeliveryPriceTitle, @NonNull TextView orderDetailsDriverFIO, @NonNull ConfirmDeliveryView orderDetailsRefundCourierConfirmationView, @NonNull View orderDetailsLiftNumber, @NonNull NestedScrollView itemsListOrderDetailsNestedScroll, @NonNull OrderNumberBinding orderNumber, @NonNull FrameLayout orderDetailsOutofstock, @NonNull ConstraintLayout orderDetailsStatusBlock) {
        this.rootView = rootView;
        this.orderDetailsBackButton = orderDetailsBackButton;
        this.orderDetailsComposeView = orderDetailsComposeView;
        this.orderDetailsEnd = orderDetailsEnd;
        this.orderDetailsIn = orderDetailsIn;
        this.orderGroup = orderGroup;
        this.orderDetailsReviewComposeView = orderDetailsReviewComposeView;
        this.receivedGroup = receivedGroup;
        this.receivingLabel = receivingLabel;
        this.retrospectiveGroup = retrospectiveGroup;
        this.retrospectiveWarningLabel = retrospectiveWarningLabel;
        this.estimateDeliveryDateGroup = estimateDeliveryDateGroup;
        this.orderDetailsCancelOrderGroup = orderDetailsCancelOrderGroup;
        this.orderDetailsPickupGroup = orderDetailsPickupGroup;
        this.deliveryOrderDetailsRouteBottomGroup = deliveryOrderDetailsRouteBottomGroup;
        this.orderDetailsCallDriverGroup = orderDetailsCallDriverGroup;
        this.orderDetailsConfirmDeliveryGroup = orderDetailsConfirmDeliveryGroup;
        this.orderDetailsDriverDetailsIcon = orderDetailsDriverDetailsIcon;
        this.orderDetailsPickupDetailsIcon = orderDetailsPickupDetailsIcon;
        this.orderDetailsTransportIcon = orderDetailsTransportIcon;
        this.deliveryOrderDetailsRouteRecycler = deliveryOrderDetailsRouteRecycler;
        this.orderDetailsContentRecycler = orderDetailsContentRecycler;
        this.orderDetailsCourierContactContentRecycler = orderDetailsCourierContactContentRecycler;
        this.orderDetailsGoodsContentRecycler = orderDetailsGoodsContentRecycler;
        this.orderDetailsPullRefresh = orderDetailsPullRefresh;
        this.estimateDeliveryDate = estimateDeliveryDate;
        this.orderDetailsCancelOrder = orderDetailsCancelOrder;
        this.orderDetailsCancelOrderStatus = orderDetailsCancelOrderStatus;
        this.orderDetailsCenterCode = orderDetailsCenterCode;
        this.orderDetailsCenterCodeTitle = orderDetailsCenterCodeTitle;
        this.orderDetailsClientDescriptionTitle = orderDetailsClientDescriptionTitle;
        this.clientDescription = clientDescription;
        this.orderDetailsClientStatus = orderDetailsClientStatus;
        this.orderDetailsCommerceTitle = orderDetailsCommerceTitle;
        this.orderDetailsCompanionTitle = orderDetailsCompanionTitle;
        this.orderDetailsCountOfGoodsTitle = orderDetailsCountOfGoodsTitle;
        this.orderDetailsCubSeason = orderDetailsCubSeason;
        this.orderDetailsDeliver = orderDetailsDeliver;
        this.orderDetailsDeliveryCommerce = orderDetailsDeliveryCommerce;
        this.orderDetailsDeliveryPayment = orderDetailsDeliveryPayment;
        this.orderDetailsDeliverySum = orderDetailsDeliverySum;
        this.orderDetailsDescriptionTitle = orderDetailsDescriptionTitle;
        this.orderDetailsDeliveryPriceTitle = orderDetailsDeliveryPriceTitle;
        this.orderDetailsDriverFIO = orderDetailsDriverFIO;
        this.orderDetailsRefundCourierConfirmationView = orderDetailsRefundCourierConfirmationView;
        this.orderDetailsLiftNumber = orderDetailsLiftNumber;
        this.itemsListOrderDetailsNestedScroll = itemsListOrderDetailsNestedScroll;
        this.orderNumber = orderNumber;
        this.orderDetailsOutofstock = orderDetailsOutofstock;
        this.orderDetailsStatusBlock = orderDetailsStatusBlock;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
