// Stand-in for androidx.room runtime (no jar on Maven Central): the tables a database tracks; the code registers no observers.
package androidx.room

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

open class InvalidationTracker(
    private val database: RoomDatabase,
    private val shadowTablesMap: Map<String, String>,
    private val viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    /** Tracked table names, lower case, a shadow table standing for its content table. */
    val tables: List<String> = tableNames.map { (shadowTablesMap[it.lowercase()] ?: it).lowercase() }

    internal var openDatabase: FrameworkSQLiteDatabase? = null
        private set

    internal fun internalInit(db: FrameworkSQLiteDatabase) {
        openDatabase = db
    }
}
