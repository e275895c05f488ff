// Stand-in for androidx.room runtime (no jar on Maven Central): binds an entity into the shared DELETE or UPDATE statement.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityDeletionOrUpdateAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun handleMultiple(entities: Iterable<T>): Int {
        val stmt = acquire()
        try {
            var total = 0
            for (entity in entities) {
                bind(stmt, entity)
                total += stmt.executeUpdateDelete()
            }
            return total
        } finally {
            release(stmt)
        }
    }
}
