// Stand-in for androidx.sqlite.db.framework (no jar on Maven Central): runs SQL on an android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.io.Closeable

class FrameworkSQLiteDatabase(private val delegate: SQLiteDatabase) : Closeable {

    val version: Int get() = delegate.version
    val isOpen: Boolean get() = delegate.isOpen

    fun execSQL(sql: String) = delegate.execSQL(sql)

    fun execSQL(sql: String, bindArgs: Array<out Any?>) = delegate.execSQL(sql, bindArgs)

    fun compileStatement(sql: String): SupportSQLiteStatement = FrameworkSQLiteStatement(delegate.compileStatement(sql))

    fun query(sql: String): Cursor = delegate.rawQuery(sql, null)

    /** Runs [query] with its arguments bound by type through the cursor factory. */
    fun query(query: SupportSQLiteQuery): Cursor =
        delegate.rawQueryWithFactory({ _, driver, editTable, sqliteQuery ->
            query.bindTo(FrameworkSQLiteProgram(sqliteQuery))
            android.database.sqlite.SQLiteCursor(driver, editTable, sqliteQuery)
        }, query.sql, arrayOfNulls(0), null)

    fun beginTransaction() = delegate.beginTransaction()
    fun setTransactionSuccessful() = delegate.setTransactionSuccessful()
    fun endTransaction() = delegate.endTransaction()
    fun inTransaction(): Boolean = delegate.inTransaction()

    override fun close() = delegate.close()
}

/** Binds onto a framework program (statement or query). */
internal open class FrameworkSQLiteProgram(private val delegate: android.database.sqlite.SQLiteProgram) : SupportSQLiteProgram {
    override fun bindNull(index: Int) = delegate.bindNull(index)
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    override fun close() = delegate.close()
}
