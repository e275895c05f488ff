package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.runtime.Composable
import id.DeliverySelection
import delivery.DeliveryInfo as ShopSelectionAction
import id.DeliveryMethodsViewModel as ShopSelectionState
import lists.LoyaltyListFactory
import paymentmethod.DefaultPaymentMethodType
import ru.dalvoza.cart.bonus.fakeSpendBonusesState as defaultSpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeViewState
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodViewModel
import ru.dalvoza.order.payment.new_screen.presentation.PaymentViewState
import ru.dalvoza.order.payment.new_screen.presentation.SubtotalViewModel
import ru.pridano.design.compose.designsystem.cart.fakeBaseItemState
import ru.pridano.design.compose.designsystem.summary.SummaryViewModelSamples
import text.badgeOf as textOf

// Screen filled with sample data
internal val SelectPaymentMethodScreenSample: @Composable () -> Unit = {
    val onBackClick = SampleOnBackClick
    val paymentUiState = PaymentViewState.Ready(
        "13 250 ₽",
        listOf(
            SubtotalViewModel(textOf("Цена за 2 товара"), "24 000 ₽", SubtotalViewModel.ColorValue.RED, SubtotalViewModel.Type.TEXT),
            SubtotalViewModel(textOf("Скидка на товары"), "24 000 ₽", SubtotalViewModel.ColorValue.GREEN, SubtotalViewModel.Type.TEXT),
            SubtotalViewModel(textOf("Подробнее"), "", SubtotalViewModel.ColorValue.RED, SubtotalViewModel.Type.BUTTON_DETAILS),
            SubtotalViewModel(textOf("Цена за 2 товара"), "24 000 ₽", SubtotalViewModel.ColorValue.RED, SubtotalViewModel.Type.TEXT)
        ),
        listOf(
            PaymentMethodViewModel(DefaultPaymentMethodType, true, "", "Бесконтактная оплата в\u00a0приложении", textOf("скидка 5%"), "Банковской картой с Visa payWave, Mastercard PayPass и пр. До 15\u00a0000 руб.", "Ошибка!", "ic_contactless_payment", true),
            PaymentMethodViewModel(DefaultPaymentMethodType, true, "", "Оплата на кассе", null, "Наличными, банковской картой.", null, "ic_contactless_payment", false),
            PaymentMethodViewModel(DefaultPaymentMethodType, true, "", "Показать QR-код для оплаты", null, "Через Юkassa", "Ошибка!", "ic_contactless_payment", false),
            PaymentMethodViewModel(DefaultPaymentMethodType, false, "", "Бесконтактная оплата в\u00a0приложении", textOf("скидка 5%"), "Банковской картой с Visa payWave, Mastercard PayPass и пр. До 15\u00a0000 руб.", null, "ic_contactless_payment", true),
            PaymentMethodViewModel(DefaultPaymentMethodType, true, "", "Оплата на кассе", null, "Наличными, банковской картой.", null, "ic_contactless_payment", false),
            PaymentMethodViewModel(DefaultPaymentMethodType, false, "", "Показать QR-код для оплаты", null, "Через Юkassa", null, "ic_contactless_payment", false)
        ),
        PromoCodeViewState(emptyList(), textOf(""), false, SampleOnApplyPromoCodeClick, SampleOnExpandClick),
        RecipientState(null, null, true, true, NumberFormatter(), SampleOnGuestStatusClicked, SampleOnGuestClick, SampleOnUserClick, SampleOnButtonActionClick, textOf("заполнить данные покупателя"), true),
        true,
        SampleOnPaymentMethodSelected,
        SampleOnPayClick,
        SampleOnOfferLinkClick,
        SampleOnDiscountDetails,
        false,
        LoyaltyListFactory.create(fakeBaseItemState()),
        textOf("Корзине"),
        SampleOnTitleTextClick,
        SampleOnButtonChangeAddress,
        SampleUpdateSelectedTabs,
        SampleUpdateSelectedDeliveryType,
        DeliverySelection.CashPayment,
        DeliverySelection.CashPayment,
        ShopSelectionState(textOf("Выберите магазин"), ShopSelectionAction.Delivery(true, null)),
        SummaryViewModelSamples.sample,
        SampleOnApplyOrderClick,
        true,
        SampleOnAddConsultant,
        "Ivanov",
        true,
        defaultSpendBonusesState()
    )
    SelectPaymentMethodScreen(onBackClick, paymentUiState)
}
