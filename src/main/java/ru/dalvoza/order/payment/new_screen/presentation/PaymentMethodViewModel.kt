package ru.dalvoza.order.payment.new_screen.presentation

import payment.PaymentOption
import text.Badge

/**
 * Представляет способ оплаты
 *
 * @property option - Опция оплаты
 * @property active - Флаг активности способа
 * @property id - ID способа оплаты
 * @property title - Заголовок способа оплаты
 * @property discount - Значение скидки
 * @property subtitle - Описание оплаты
 * @property error - Ошибка при использовании способа
 * @property iconUrl - Ссылка на иконку
 * @property selected - Флаг выбранности способа
 */
data class PaymentMethodViewModel(
    val option: PaymentOption,
    val active: Boolean,
    val id: String,
    val title: String,
    val discount: Badge?,
    val subtitle: String?,
    val error: String?,
    val iconUrl: String?,
    val selected: Boolean,
)
