package ru.dalvoza

import ru.dalvoza.ui.LoyaltyFragment

/**
 * Фабрика для создания экрана с информацией о бонусной программе
 */
interface LoyaltyFragmentFactory {
    /**
     * Создание экрана бонусной программы
     */
    fun create(): LoyaltyFragment
}
