// Stand-in for androidx.sqlite (no jar on Maven Central): a query string with its arguments to bind.
package androidx.sqlite.db

interface SupportSQLiteQuery {
    val sql: String
    val argCount: Int
    fun bindTo(statement: SupportSQLiteProgram)
}
