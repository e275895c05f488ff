// Stand-in for androidx.room:room-rxjava2 (not served on Maven Central; room-runtime is): a single-row query found no row.
package androidx.room

class EmptyResultSetException(message: String) : RuntimeException(message)
