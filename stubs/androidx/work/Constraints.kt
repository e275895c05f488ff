// Stand-in for androidx.work (not served on Maven Central): conditions a request waits for (this host treats them as met).
package androidx.work

class Constraints private constructor(val requiredNetworkType: NetworkType) {

    class Builder {
        private var requiredNetworkType = NetworkType.NOT_REQUIRED

        fun setRequiredNetworkType(networkType: NetworkType): Builder = apply { requiredNetworkType = networkType }

        fun build(): Constraints = Constraints(requiredNetworkType)
    }

    companion object {
        @JvmField
        val NONE = Builder().build()
    }
}
