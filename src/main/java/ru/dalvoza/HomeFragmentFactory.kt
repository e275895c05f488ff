package ru.dalvoza

import ru.dalvoza.domain.promotion.BannerPlace2
import androidx.fragment.app.Fragment

/**
 * Фабрика для создания главного экрана
 */
interface HomeFragmentFactory {
    /**
     * Создание главного экрана для площадки баннера [BannerPlace2.CustomPlace]
     * @param customPlace - кастомная площадка баннера
     */
    fun createHome(customPlace: BannerPlace2.CustomPlace): Fragment

    /**
     * Создание главного экрана
     */
    fun createDefaultHome(): Fragment
}
