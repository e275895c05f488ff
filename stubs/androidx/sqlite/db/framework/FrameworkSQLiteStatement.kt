// Stand-in for androidx.sqlite.db.framework (no jar on Maven Central): a compiled android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

internal class FrameworkSQLiteStatement(private val delegate: SQLiteStatement) :
    FrameworkSQLiteProgram(delegate), SupportSQLiteStatement {
    override fun execute() = delegate.execute()
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
    override fun executeInsert(): Long = delegate.executeInsert()
}
