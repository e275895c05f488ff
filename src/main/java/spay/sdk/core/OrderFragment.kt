/*
 * Shows the payment order screen. It inflates the order layout, checks that every required child
 * view exists and wraps them in a binding, then collects the view model's state flows to fill in
 * the card or wallet, merchant, client, amount, pay-button and BNPL views. Dependencies come from
 * the SDK component provider, which supplies the view model factory and initializes the app
 * configuration. Click listeners are attached in onViewReady, and onStart and onStop record appear
 * and disappear analytics events through the view model's metric utility. Two private helpers
 * switch between a wallet layout and a single-card layout, and each one leaves only one of the two
 * visible.
 */
package spay.sdk.core

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.ViewLookup
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.payment.AppComponentImpl
import app.payment.ChooseCardClickListener
import app.payment.Marker
import app.payment.OrderLayoutBinding
import app.payment.OrderViewClickListener
import app.payment.PayClickListener
import payment.orZero
import spay.sdk.common.resolve
import spay.sdk.R
import spay.sdk.SdkProvider
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.CardLogoCompositeView
import spay.sdk.view.LogoLoader
import spay.sdk.view.MerchantLogoCompositeView
import spay.sdk.view.SpayUserDataCompositeView

/**
 * OrderFragment.kt
 *
 * Фрагмент окна заказа. Отображает заказ.
 */
internal class OrderFragment : BaseViewModelFragment<OrderViewModel, OrderLayoutBinding>(), Marker {

    /**
     * The base fragment uses this class to obtain the view model through the factory assigned in
     * initDependencies.
     */
    override fun getViewModelClass() = OrderViewModel::class.java

    /**
     * Builds the binding by hand from the inflated layout instead of using a generated binding.
     * Each lookup either produces a typed view or ends the labelled run block early. The error
     * message then names the view that could not be found.
     */
    override fun createViewBinding(): OrderLayoutBinding {
        // The layout is inflated with no parent and without attaching, so the returned root is the
        // view that is later cast to NestedScrollView.
        val root = layoutInflater.inflate(R.layout.spay_layout_order, null, false)
        // id always holds the ID of the most recent lookup. When a lookup returns null and the
        // block exits, the error thrown after the block names that ID. For example, if
        // spay_slo_tv_pay is missing, id is still R.id.spay_slo_tv_pay when the block ends.
        var id = R.id.spay_slo_card_logo_cv
        // Ищем все обязательные дочерние вью; если какой-то нет, бросаем исключение с её ID
        run bind@{
            val cardLogoCompositeView = ViewLookup.findChildView(root, id) as CardLogoCompositeView? ?: return@bind
            id = R.id.spay_slo_cl_compound_wallet
            val compoundWallet = ViewLookup.findChildView(root, id) as ConstraintLayout? ?: return@bind
            id = R.id.spay_slo_cl_no_card_error
            // This view and the others tested with == null are required to exist but are not
            // passed to the binding. Their absence still aborts the binding.
            if (ViewLookup.findChildView(root, id) as ConstraintLayout? == null) return@bind
            id = R.id.spay_slo_cl_selected_card
            val selectedCard = ViewLookup.findChildView(root, id) as ConstraintLayout? ?: return@bind
            id = R.id.spay_slo_composite_btn_bnpl
            val bnplButton = ViewLookup.findChildView(root, id) as BnplButtonCompositeView? ?: return@bind
            id = R.id.spay_slo_compound_wallet_iv_more_cards
            val compoundWalletMoreCards = ViewLookup.findChildView(root, id) as AppCompatImageView? ?: return@bind
            id = R.id.spay_slo_cv_cancel_button
            val cancelButton = ViewLookup.findChildView(root, id) as CardView? ?: return@bind
            id = R.id.spay_slo_cv_card_selection_button
            val cardSelectionButton = ViewLookup.findChildView(root, id) as CardView? ?: return@bind
            id = R.id.spay_slo_iv_alert_image
            if (ViewLookup.findChildView(root, id) as AppCompatImageView? == null) return@bind
            id = R.id.spay_slo_iv_more_cards
            val moreCards = ViewLookup.findChildView(root, id) as AppCompatImageView? ?: return@bind
            id = R.id.spay_slo_merchant_logo_composite_view
            val merchantLogo = ViewLookup.findChildView(root, id) as MerchantLogoCompositeView? ?: return@bind
            id = R.id.spay_slo_root
            if (ViewLookup.findChildView(root, id) as ConstraintLayout? == null) return@bind
            id = R.id.spay_slo_sudcv_user_data
            val userData = ViewLookup.findChildView(root, id) as SpayUserDataCompositeView? ?: return@bind
            id = R.id.spay_slo_tv_amount
            val amount = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_amount_bnpl_total
            val amountBnplTotal = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_bottom_agreement_note
            if (ViewLookup.findChildView(root, id) as AppCompatTextView? == null) return@bind
            id = R.id.spay_slo_tv_cancel
            if (ViewLookup.findChildView(root, id) as AppCompatTextView? == null) return@bind
            id = R.id.spay_slo_tv_card_name
            val cardName = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_card_number
            val cardNumberTextView = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_choose_another_way
            if (ViewLookup.findChildView(root, id) as AppCompatTextView? == null) return@bind
            id = R.id.spay_slo_tv_client_name
            val clientName = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_no_card_text
            if (ViewLookup.findChildView(root, id) as AppCompatTextView? == null) return@bind
            id = R.id.spay_slo_tv_pay
            val pay = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_wallet_amount
            val walletAmount = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_tv_wallet_card_info
            val walletCardInfo = ViewLookup.findChildView(root, id) as AppCompatTextView? ?: return@bind
            id = R.id.spay_slo_сv_btn_pay
            val btnPay = ViewLookup.findChildView(root, id) as CardView? ?: return@bind
            id = R.id.spay_slo_wallet_logo_cv
            val walletLogo = ViewLookup.findChildView(root, id) as CardLogoCompositeView? ?: return@bind
            // Returning here leaves createViewBinding directly, so the throw below runs only when
            // some lookup failed. The constructor arguments must stay in the order
            // OrderLayoutBinding declares them.
            return OrderLayoutBinding(
                root as NestedScrollView,
                cardLogoCompositeView,
                compoundWallet,
                selectedCard,
                bnplButton,
                compoundWalletMoreCards,
                cancelButton,
                cardSelectionButton,
                moreCards,
                merchantLogo,
                userData,
                amount,
                amountBnplTotal,
                cardName,
                cardNumberTextView,
                clientName,
                pay,
                walletAmount,
                walletCardInfo,
                btnPay,
                walletLogo,
            )
        }
        // Turns the numeric ID of the missing view into its full resource name for a readable
        // error. If the ID has no resource entry, getResourceName itself throws.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {

        const val defaultIndex = 0
    }

    /**
     * Получаем у компонентного провайдера компоненты со сконфигурированным приложением.
     * */
    override fun initDependencies() {
        // When no component provider is set, nothing is assigned here. The cast means a provider
        // of any other type than AppComponentImpl fails with a ClassCastException.
        SdkProvider.componentProvider?.let { appComponentProvider ->
            (appComponentProvider as AppComponentImpl).let { appComponent ->
                viewModelFactory = appComponent.viewModelFactory.get()
                // The app configuration is initialized each time this method runs, right after the
                // factory is taken from the component.
                appComponent.configApp.initialize()
            }
        }
    }

    /**
     * Подписываем элементы вью на изменения данных во вью модели.
     * */
    override fun onViewBindingCreated() {
        // The context is used as the resolver for every text value the view model emits, such as
        // the card name, merchant name, amount, pay text and BNPL total.
        val textResolver = requireContext()
        val viewBinding = viewBinding
        val viewModel = viewModel

        with(viewBinding) {
            // Each flow is collected in its own coroutine tied to the view lifecycle.
            // repeatOnLifecycle(STARTED) cancels the collection when the view drops below STARTED
            // and restarts it on the next start, so views are updated only while the screen is
            // started.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Получаем данные карты
                    viewModel.cardState.filterNotNull().collect { cardState ->
                        val cardType = cardState.pluralResId
                        val count = cardState.walletCount
                        val tokenName = cardState.cardName.resolve(textResolver)
                        val cardData = cardState.cardNumberResId
                        val cardNumber = cardState.cardNumber
                        val cardLogo = cardState.cardLogoUrl
                        // A non-null plural resource ID selects the wallet layout, which shows a
                        // card count. Without it the single-card layout is used, and walletCount
                        // is ignored.
                        if (cardType != null) {
                            setUpWalletCard(
                                tokenName = tokenName,
                                count = count,
                                cardType = cardType,
                                cardData = cardData,
                                cardNumber = cardNumber,
                                cardLogo = cardLogo,
                            )
                        } else {
                            setUpMonoCard(
                                tokenName = tokenName,
                                cardData = cardData,
                                cardNumber = cardNumber,
                                cardLogo = cardLogo,
                            )
                        }
                    }
                }
            }

            // Настраиваем видимость элементов UI
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Unlike the other flows, this one is not filtered for null, because it
                    // carries a plain visibility flag for the two more-cards icons.
                    viewModel.moreCardsVisible.collect { areMoreCardsVisible ->
                        setMoreCardsElementsVisible(areMoreCardsVisible)
                    }
                }
            }

            // Получаем клиентские данные
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.clientData.filterNotNull()
                        .collect { clientState ->
                            viewBinding.userData.setClientData(clientState)
                            // A new click listener is set on every client-data emission and
                            // replaces the previous one. Each tap opens the profile screen through
                            // the view model's action handler.
                            viewBinding.userData.setOnClickListener {
                                viewModel.actionHandler.handle(PaymentAction.Open(PaymentScreen.Profile))
                            }
                        }
                }
            }

            // Получаем данные мерчанта
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.merchantLogo
                        .filterNotNull()
                        .collect { merchantState ->
                            LogoLoader.load(
                                merchantLogo,
                                merchantState.logoUrl,
                                merchantLogo.logoImage,
                                merchantLogo.logoShimmer,
                                merchantLogo.logoPlaceholder,
                            )
                            clientName.text = merchantState.name.resolve(textResolver)
                        }
                }
            }

            // Получаем доступность выбора карты пользователем
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only clickability and focusability change here. The button keeps its
                    // listener from onViewReady, but it cannot be clicked while DISABLED.
                    viewModel.buttonState.filterNotNull()
                        .collect { cardState ->
                            when (cardState) {
                                OrderViewModel.ButtonState.ENABLED -> {
                                    cardSelectionButton.isClickable = true
                                    cardSelectionButton.isFocusable = true
                                }

                                OrderViewModel.ButtonState.DISABLED -> {
                                    cardSelectionButton.isClickable = false
                                    cardSelectionButton.isFocusable = false
                                }
                            }
                        }
                }
            }

            // Получаем bnpl состояние
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.bnplState.filterNotNull()
                        .collect { bnplState ->
                            bnplState.buttonBnpl?.let(bnplButton::bind)

                            // enabled is a nullable flag. true shows the active logo and subtitle,
                            // false shows the header, content and inactive logo, and null falls
                            // through to the else branch.
                            when (bnplState.enabled) {
                                true -> {
                                    bnplState.buttonBnpl?.let { buttonBnpl ->
                                        val bnplLogo = bnplButton.bnplLogo
                                        LogoLoader.load(
                                            bnplLogo,
                                            buttonBnpl.activeButtonLogo,
                                            bnplLogo.logoImage,
                                            bnplLogo.logoShimmer,
                                            bnplLogo.logoPlaceholder,
                                        )
                                        // In the active state the subtitle comes from a fixed
                                        // string resource, not from the server-provided content.
                                        bnplButton.setBnplNewSubTitle(
                                            text = bnplButton.resources.getString(
                                                R.string.spay_bnpl_on_button_subtitle,
                                            ),
                                        )
                                    }
                                    // The total line is shown only when a total exists. For
                                    // example, a state with total == null hides amountBnplTotal
                                    // and leaves its previous text in place.
                                    bnplState.total.let { total ->
                                        amountBnplTotal.isVisible = total != null
                                        total?.let { amountBnplTotal.text = it.resolve(textResolver) }
                                    }
                                }

                                false -> {
                                    bnplState.buttonBnpl?.let { buttonBnpl ->
                                        bnplButton.setBnplTitle(
                                            text = buttonBnpl.header,
                                        )
                                        bnplButton.setBnplNewSubTitle(
                                            text = buttonBnpl.content,
                                        )
                                        val bnplLogo = bnplButton.bnplLogo
                                        // The inactive state uses a separate placeholder,
                                        // inactiveLogoPlaceholder, while the logo loads.
                                        LogoLoader.load(
                                            bnplLogo,
                                            buttonBnpl.inactiveButtonLogo,
                                            bnplLogo.logoImage,
                                            bnplLogo.logoShimmer,
                                            bnplLogo.inactiveLogoPlaceholder,
                                        )
                                    }
                                }

                                else -> if (!bnplState.hidden) bnplButton.hide()
                            }
                        }
                }
            }

            // Получаем текст для кнопки оплаты
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.payText
                        .filterNotNull()
                        .collect { text ->
                            pay.text = text.resolve(textResolver)
                        }
                }
            }

            // Заполняем данные для отображения суммы заказа
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.amountText.filterNotNull()
                        .collect { amountState ->
                            amount.text = amountState.resolve(textResolver)
                        }
                }
            }
        }
    }

    /**
     * Вью готовы к взаимодействию.
     * Нужно для активации слушателей нажатий.
     * */
    override fun onViewReady() {
        // Listeners are attached here rather than during binding. Two of them use
        // ChooseCardClickListener and differ only by the index passed, 0 for the cancel button and
        // 1 for the card selection button.
        viewBinding.btnPay.setOnClickListener(OrderViewClickListener(this))
        viewBinding.cancelButton.setOnClickListener(ChooseCardClickListener(this, 0))
        // The BNPL button gets a PayClickListener with index 0.
        viewBinding.bnplButton.setOnClickListener(PayClickListener(this, 0))
        viewBinding.cardSelectionButton.setOnClickListener(ChooseCardClickListener(this, 1))
    }

    /**
     * Жизненный цикл фрагмента. Вызывается, когда фрагмент становится видимым на экране.
     * */
    override fun onStart() {
        super.onStart()
        // The event is fixed to OrderAppearedEvent, so only the first branch of the when below
        // runs on each start and saves an LC_PAY_VIEW_APPEARED event.
        val orderFragmentEvent: OrderEvent = OrderEvent.OrderAppearedEvent
        with(viewModel) {
            when (orderFragmentEvent) {
                OrderEvent.OrderAppearedEvent -> {
                    // The event is created and saved with the PAY_VIEW view and the LC action
                    // type, the same pair used in onStop.
                    metricUtil.createAndSaveAnalyticsEvent(
                        AnalyticsEventType.LC_PAY_VIEW_APPEARED,
                        ActionView.PAY_VIEW,
                        ActionType.LC,
                    )
                }

                OrderEvent.OrderDisappearedEvent -> {
                    metricUtil.createAndSaveAnalyticsEvent(
                        AnalyticsEventType.LC_PAY_VIEW_DISAPPEARED,
                        ActionView.PAY_VIEW,
                        ActionType.LC,
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Жизненный цикл фрагмента. Вызывается, когда фрагмент прекращает быть видимым на экране.
     * */
    override fun onStop() {
        super.onStop()
        // The event is fixed to OrderDisappearedEvent, so each stop saves an
        // LC_PAY_VIEW_DISAPPEARED event. Together with onStart, this records one appear and one
        // disappear per visible period.
        val orderFragmentEvent: OrderEvent = OrderEvent.OrderDisappearedEvent
        with(viewModel) {
            when (orderFragmentEvent) {
                OrderEvent.OrderAppearedEvent -> {
                    metricUtil.createAndSaveAnalyticsEvent(
                        AnalyticsEventType.LC_PAY_VIEW_APPEARED,
                        ActionView.PAY_VIEW,
                        ActionType.LC,
                    )
                }

                OrderEvent.OrderDisappearedEvent -> {
                    metricUtil.createAndSaveAnalyticsEvent(
                        AnalyticsEventType.LC_PAY_VIEW_DISAPPEARED,
                        ActionView.PAY_VIEW,
                        ActionType.LC,
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Вспомогательные методы.
     * */
    private fun OrderLayoutBinding.setUpWalletCard(
        tokenName: String,
        count: Int?,
        cardType: Int,
        cardData: Int,
        cardNumber: String,
        cardLogo: String?,
    ) {
        // selectedCard is set from compoundWallet on the next line, so the two containers are
        // never visible at the same time.
        compoundWallet.isVisible = true
        selectedCard.isVisible = !compoundWallet.isVisible

        walletAmount.text = tokenName
        walletCardInfo.text =
            getString(cardData, cardNumber, resources.getQuantityString(cardType, count.orZero(), count.orZero()))
        LogoLoader.load(
            walletLogo,
            cardLogo,
            walletLogo.logoImage,
            walletLogo.logoShimmer,
            walletLogo.logoPlaceholder,
        )
    }

    /**
     * Configures the single-card layout. It hides the wallet container, shows the selected-card
     * container, and formats the number with cardData and cardNumber only, without a count.
     */
    private fun OrderLayoutBinding.setUpMonoCard(
        tokenName: String,
        cardData: Int,
        cardNumber: String,
        cardLogo: String?,
    ) {
        compoundWallet.isVisible = false
        selectedCard.isVisible = !compoundWallet.isVisible

        cardName.text = tokenName
        cardNumberTextView.text = getString(cardData, cardNumber)
        LogoLoader.load(
            cardLogoCompositeView,
            cardLogo,
            cardLogoCompositeView.logoImage,
            cardLogoCompositeView.logoShimmer,
            cardLogoCompositeView.logoPlaceholder,
        )
    }

    /**
     * Both more-cards icons are switched together, so the wallet and the single-card layouts show
     * the same visibility.
     */
    private fun setMoreCardsElementsVisible(isVisible: Boolean) {
        viewBinding.moreCards.isVisible = isVisible
        viewBinding.compoundWalletMoreCards.isVisible = isVisible
    }
}
