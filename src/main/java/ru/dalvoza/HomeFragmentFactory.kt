package ru.dalvoza

import ru.dalvoza.domain.promotion.BannerGroupName
import androidx.fragment.app.Fragment

/**
 * Фабрика для создания главного экрана
 */
interface HomeFragmentFactory {
    /**
     * Создание главного экрана для площадки баннера [BannerGroupName.CustomPlace]
     * @param customPlace - кастомная площадка баннера
     */
    fun createHome(customPlace: BannerGroupName.CustomPlace): Fragment

    /**
     * Создание главного экрана
     */
    fun createDefaultHome(): Fragment
}
