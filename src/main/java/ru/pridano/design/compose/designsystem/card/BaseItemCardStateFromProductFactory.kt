/*
 * Factory that builds a new BaseItemCardStateFromProduct on each get(), giving it a
 * PricedItemCardContext and the injected BuildConfig.
 */
package ru.pridano.design.compose.designsystem.card

/**
 * Фабрика для создания [BaseItemCardStateFromProduct]
 */
class BaseItemCardStateFromProductFactory(
    resourceManager: BaseItemCardFactory,
    applicationInfo: dagger.internal.Provider<app.buildvars.BuildConfig>
) : dagger.internal.Factory<BaseItemCardStateFromProduct> {

    /**
     * BaseItemCardFactory serves as this provider, so every get() here also builds a fresh
     * PricedItemCardContext with its own formatter lookup.
     */
    private val resourceManagerProvider: javax.inject.Provider<PricedItemCardContext> = resourceManager
    private val applicationInfoProvider: javax.inject.Provider<app.buildvars.BuildConfig> = applicationInfo

    override fun get(): BaseItemCardStateFromProduct {
        return BaseItemCardStateFromProduct(
            resourceManager = resourceManagerProvider.get(),
            applicationInfo = applicationInfoProvider.get()
        )
    }
}
