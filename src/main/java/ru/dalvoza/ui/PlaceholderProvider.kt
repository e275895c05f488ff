package ru.dalvoza.ui

/**
 * Gives the shared Placeholder; ReferralDependencies fills its sixth slot with Holder.instance.
 */
class PlaceholderProvider : dagger.internal.Provider<Placeholder> {

    override fun get(): Placeholder = placeholder

    object Holder {
        @JvmField
        val instance = PlaceholderProvider()
    }

    private companion object {
        val placeholder = Placeholder()
    }
}
