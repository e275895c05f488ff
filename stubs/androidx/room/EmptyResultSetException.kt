// Stand-in for androidx.room runtime (no jar on Maven Central): a single-row query found no row.
package androidx.room

class EmptyResultSetException(message: String) : RuntimeException(message)
