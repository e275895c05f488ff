// Stand-in for androidx.room runtime (no jar on Maven Central): a query string plus its bound arguments, bound again on each run.
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RoomSQLiteQuery private constructor(override val sql: String, override val argCount: Int) :
    SupportSQLiteQuery, SupportSQLiteProgram {

    /** Index 1..argCount; null slots bind NULL. */
    private val args = arrayOfNulls<Any>(argCount + 1)

    override fun bindNull(index: Int) { args[index] = null }
    override fun bindLong(index: Int, value: Long) { args[index] = value }
    override fun bindDouble(index: Int, value: Double) { args[index] = value }
    override fun bindString(index: Int, value: String) { args[index] = value }
    override fun bindBlob(index: Int, value: ByteArray) { args[index] = value }

    override fun bindTo(statement: SupportSQLiteProgram) {
        for (index in 1..argCount) {
            when (val value = args[index]) {
                null -> statement.bindNull(index)
                is Long -> statement.bindLong(index, value)
                is Double -> statement.bindDouble(index, value)
                is String -> statement.bindString(index, value)
                is ByteArray -> statement.bindBlob(index, value)
            }
        }
    }

    fun release() = args.fill(null)

    override fun close() {}

    companion object {
        @JvmStatic
        fun acquire(query: String, argumentCount: Int): RoomSQLiteQuery = RoomSQLiteQuery(query, argumentCount)
    }
}
