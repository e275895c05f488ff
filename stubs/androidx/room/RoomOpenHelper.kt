// Stand-in for androidx.room runtime (no jar on Maven Central): creates, validates and upgrades a generated schema, checking its identity hash.
package androidx.room

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class RoomOpenHelper(
    private val configuration: DatabaseConfiguration,
    private val delegate: Delegate,
    private val identityHash: String,
    private val legacyHash: String,
) : SupportSQLiteOpenHelper.Callback(delegate.version) {

    override fun onCreate(db: FrameworkSQLiteDatabase) {
        val empty = hasEmptySchema(db)
        delegate.createAllTables(db)
        if (!empty) {
            val result = delegate.onValidateSchema(db)
            check(result.isValid) { "Pre-packaged database has an invalid schema: ${result.expectedFoundMsg}" }
        }
        updateIdentity(db)
        delegate.onCreate(db)
    }

    /** No migrations are registered: a version change recreates the tables if allowed, else fails. */
    override fun onUpgrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        check(!configuration.requireMigration) {
            "A migration from $oldVersion to $newVersion was required but not found."
        }
        delegate.dropAllTables(db)
        delegate.createAllTables(db)
    }

    override fun onDowngrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int) =
        onUpgrade(db, oldVersion, newVersion)

    override fun onOpen(db: FrameworkSQLiteDatabase) {
        checkIdentity(db)
        delegate.onOpen(db)
    }

    private fun checkIdentity(db: FrameworkSQLiteDatabase) {
        if (hasRoomMasterTable(db)) {
            val stored = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1").use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
            check(identityHash == stored || legacyHash == stored) {
                "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
            }
        } else {
            val result = delegate.onValidateSchema(db)
            check(result.isValid) { "Pre-packaged database has an invalid schema: ${result.expectedFoundMsg}" }
            delegate.onPostMigrate(db)
            updateIdentity(db)
        }
    }

    private fun updateIdentity(db: FrameworkSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf(identityHash))
    }

    private fun hasRoomMasterTable(db: FrameworkSQLiteDatabase): Boolean =
        db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'").use { it.moveToFirst() }

    private fun hasEmptySchema(db: FrameworkSQLiteDatabase): Boolean =
        db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'").use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) == 0
        }

    abstract class Delegate(@JvmField val version: Int) {
        abstract fun createAllTables(db: FrameworkSQLiteDatabase)
        abstract fun dropAllTables(db: FrameworkSQLiteDatabase)
        abstract fun onCreate(db: FrameworkSQLiteDatabase)
        abstract fun onOpen(db: FrameworkSQLiteDatabase)
        open fun onPreMigrate(db: FrameworkSQLiteDatabase) {}
        open fun onPostMigrate(db: FrameworkSQLiteDatabase) {}
        abstract fun onValidateSchema(db: FrameworkSQLiteDatabase): ValidationResult
    }

    class ValidationResult(@JvmField val expectedFoundMsg: String?, @JvmField val isValid: Boolean)
}
