// Stand-in for androidx.room runtime (no jar on Maven Central): one compiled statement reused while no other caller holds it.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val lock = AtomicBoolean(false)
    private val stmt: SupportSQLiteStatement by lazy { database.compileStatement(createQuery()) }

    protected abstract fun createQuery(): String

    /** The shared statement if it is free, else a fresh one that [release] leaves alone. */
    fun acquire(): SupportSQLiteStatement =
        if (lock.compareAndSet(false, true)) stmt else database.compileStatement(createQuery())

    fun release(statement: SupportSQLiteStatement) {
        if (statement === stmt) lock.set(false) else statement.close()
    }
}
