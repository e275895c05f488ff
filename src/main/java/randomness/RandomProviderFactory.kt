package randomness

/**
 * Makes a new RandomProvider on every get(); the one factory lives in Holder.
 */
class RandomProviderFactory : dagger.internal.Factory<RandomProvider> {
    override fun get(): RandomProvider = RandomProvider()

    object Holder {
        @JvmField
        val instance = RandomProviderFactory()
    }
}
