// Stand-in for androidx.work (not served on Maven Central): the network a piece of work waits for.
package androidx.work

enum class NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }
