/*
 * Base for database migrations: each subclass stores the version range it covers and applies its
 * changes in migrate.
 */
package app.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DatabaseMigration {

    val startVersion: Int
    val endVersion: Int

    constructor(startVersion: Int, endVersion: Int) {
        this.startVersion = startVersion
        this.endVersion = endVersion
    }

    abstract fun migrate(database: SupportSQLiteDatabase)
}
