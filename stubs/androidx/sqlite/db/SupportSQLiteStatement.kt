// Stand-in for androidx.sqlite (no jar on Maven Central): a compiled statement that inserts, updates or deletes.
package androidx.sqlite.db

interface SupportSQLiteStatement : SupportSQLiteProgram {
    fun execute()
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
