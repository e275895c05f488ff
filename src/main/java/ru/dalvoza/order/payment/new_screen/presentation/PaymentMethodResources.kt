package ru.dalvoza.order.payment.new_screen.presentation

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.BaseScannerView
import text.Badge

/**
 * Ресурсы для представления модели оплаты
 *
 * @param context - Контекст приложения
 */
class PaymentMethodResources(context: Context) : BaseScannerView(context) {
    val moneyFormatter = NumberFormatter()
    /**
     * getDimension returns density-scaled pixels as a float, and toInt drops the fraction, so
     * 12.75 becomes 12.
     */
    val itemSpacing = context.resources.getDimension(2131166038).toInt()

    /**
     * Форматирует [amount]
     *
     * @param amount - Сумма
     *
     * @return - Отформатированное значение суммы
     */
    fun formatPrice(amount: Double): String = getString(2131951901, moneyFormatter.formatAmount(amount))

    /**
     * The resource string is not resolved here, unlike formatPrice. The Badge carries the id and
     * the formatted amount instead.
     */
    fun formatPriceText(amount: Double) = Badge.Distance(
        resourceId = 2131951901,
        amount = moneyFormatter.formatAmount(amount),
    )
}
