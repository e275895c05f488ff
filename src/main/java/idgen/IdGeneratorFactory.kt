package idgen

import app.ids.RandomIdGenerator
import di.Factory

/**
 * Makes a new RandomIdGenerator on every get(); the one factory lives in Holder.
 */
class IdGeneratorFactory : Factory {
    override fun get(): RandomIdGenerator = RandomIdGenerator()

    object Holder {
        @JvmField
        val instance = IdGeneratorFactory()
    }
}
