// Stand-in for androidx.room runtime (no jar on Maven Central): binds an entity into the shared INSERT statement.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun insert(entities: Iterable<T>) {
        val stmt = acquire()
        try {
            for (entity in entities) {
                bind(stmt, entity)
                stmt.executeInsert()
            }
        } finally {
            release(stmt)
        }
    }
}
