package ru.pridano.design.compose.designsystem.card

/**
 * Фабрика для создания [BaseItemCardStateFromProduct]
 */
class BaseItemCardStateFromProductFactory(
    resourceManager: BaseItemCardFactory,
    applicationInfo: L8.g_2<Da.a_2>
) : L8.c_2<BaseItemCardStateFromProduct> {

    private val resourceManagerProvider: d9.a_2<PricedItemCardContext> = resourceManager
    private val applicationInfoProvider: d9.a_2<Da.a_2> = applicationInfo

    /**
     * Uses BaseItemCardFactory as the provider, so every call gets a fresh PricedItemCardContext
     * and reads applicationInfo again.
     */
    override fun get(): BaseItemCardStateFromProduct {
        return BaseItemCardStateFromProduct(
            resourceManager = resourceManagerProvider.get(),
            applicationInfo = applicationInfoProvider.get()
        )
    }
}
