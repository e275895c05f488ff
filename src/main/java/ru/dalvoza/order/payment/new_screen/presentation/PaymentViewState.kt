package ru.dalvoza.order.payment.new_screen.presentation

import id.DeliveryMethodsViewModel
import id.DeliverySelection
import id.ExpectedCardFormat
import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeViewState
import ru.dalvoza.order.payment.new_screen.ui.RecipientState
import ru.pridano.design.compose.designsystem.cart.BaseItemState
import ru.pridano.design.compose.designsystem.summary.SummaryViewModel
import text.Badge
import kotlinx.collections.immutable.PersistentList

/**
 * A when over PaymentViewState needs no else branch because the set of states is closed to these
 * three. Error and Ready hold lambdas, and lambdas compare by identity. Two states built with
 * fresh callbacks are never equal, even when all their data matches.
 */
sealed interface PaymentViewState {
    /**
     * This is one shared instance with no data, so every loading phase looks the same to
     * observers.
     */
    object Loading : PaymentViewState

    /**
     * Throwable compares by identity too. Two Error states are equal only when they share the same
     * exception instance and the same retry lambda instance.
     */
    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : PaymentViewState

    /**
     * Состояние подготовки к оплате
     *
     * @property total - Общая сумма заказа
     * @property subtotals - Суммы расчетов заказа
     * @property paymentMethods - Способы оплаты
     * @property promoCodeViewState - Состояние для [PromoCodeViewState]
     * @property recipientState - Состояние получателя
     * @property payButtonEnabled - Флаг активности кнопки оплаты
     * @property onPaymentMethodSelected - Событие выбора способа оплаты
     * @property onPayClick - Событие нажатия на кнопку
     * @property onOfferLinkClick - Событие нажатия на ссылку оферты
     * @property onDiscountDetails - Нажатие на информацию о скидке
     * @property isLoaderVisible - Признак отображения лоадера
     * @property productItems - Товары заказа
     * @property clickableTitleProductsText - Кликабельный текст заголовка списка товаров
     * @property selectDeliveryType - Выбранный способ доставки
     * @property lastPickupDeliveryType - Последний выбранный способ самовывоза
     * @property deliveryMethodsViewModel - ViewModel способов доставки
     * @property summaryViewModel - ViewModel итоговой суммы
     * @property onApplyOrderClick - Событие нажатия на кнопку итоговой суммы
     * @property isSelectPaymentErrorVisible -  Флаг отображения ошибки невыбора способа оплаты
     * @property onAddConsultant - Событие добавления консультанта
     * @property consultantName - Имя консультанта
     * @property isConsultantVisible - Флаг отображения консультанта
     */
    data class Ready(
        val total: String,
        val subtotals: List<SubtotalViewModel>,
        val paymentMethods: List<PaymentMethodViewModel>,
        val promoCodeViewState: PromoCodeViewState,
        val recipientState: RecipientState,
        val payButtonEnabled: Boolean,
        val onPaymentMethodSelected: (PaymentMethodViewModel) -> Unit,
        val onPayClick: () -> Unit,
        val onOfferLinkClick: () -> Unit,
        val onDiscountDetails: () -> Unit,
        val isLoaderVisible: Boolean,
        val productItems: PersistentList<BaseItemState>,
        val clickableTitleProductsText: Badge,
        val onTitleTextClick: () -> Unit,
        val onButtonChangeAddress: () -> Unit,
        val updateSelectedTabs: (ExpectedCardFormat) -> Unit,
        val updateSelectedDeliveryType: (DeliverySelection) -> Unit,
        val selectDeliveryType: DeliverySelection,
        val lastPickupDeliveryType: DeliverySelection,
        val deliveryMethodsViewModel: DeliveryMethodsViewModel?,
        val summaryViewModel: SummaryViewModel,
        val onApplyOrderClick: () -> Unit,
        val isSelectPaymentErrorVisible: Boolean,
        val onAddConsultant: () -> Unit,
        val consultantName: String?,
        val isConsultantVisible: Boolean,
        val spendBonusesState: SpendBonusesState,

    ) : PaymentViewState
}
