// Stand-in for androidx.room runtime (no jar on Maven Central): a table's columns, foreign keys and indices, as expected or as read from SQLite.
package androidx.room.util

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.util.Locale

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false
        if (name != other.name || columns != other.columns || foreignKeys != other.foreignKeys) return false
        return indices == null || other.indices == null || indices == other.indices
    }

    override fun hashCode(): Int = (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode()

    override fun toString(): String = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    class Column(
        @JvmField val name: String,
        @JvmField val type: String,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int,
    ) {
        /** SQLite's type affinity rules, by the declared type's text. */
        val affinity: Int = type.uppercase(Locale.US).let {
            when {
                "INT" in it -> 3
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> 2
                "BLOB" in it -> 5
                "REAL" in it || "FLOA" in it || "DOUB" in it -> 4
                else -> 1
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Column) return false
            if (name != other.name || notNull != other.notNull || primaryKeyPosition != other.primaryKeyPosition) return false
            if (affinity != other.affinity) return false
            // A default declared in the entity must be the one on disk.
            if (createdFrom == CREATED_FROM_ENTITY && defaultValue != null && defaultValue != other.defaultValue) return false
            if (other.createdFrom == CREATED_FROM_ENTITY && other.defaultValue != null && other.defaultValue != defaultValue) return false
            return true
        }

        override fun hashCode(): Int = ((name.hashCode() * 31 + affinity) * 31 + if (notNull) 1231 else 1237) * 31 + primaryKeyPosition

        override fun toString(): String =
            "Column{name='$name', type='$type', affinity='$affinity', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='${defaultValue ?: "undefined"}'}"
    }

    data class ForeignKey(
        @JvmField val referenceTable: String,
        @JvmField val onDelete: String,
        @JvmField val onUpdate: String,
        @JvmField val columnNames: List<String>,
        @JvmField val referenceColumnNames: List<String>,
    )

    data class Index(@JvmField val name: String, @JvmField val unique: Boolean, @JvmField val columns: List<String>)

    companion object {
        const val CREATED_FROM_UNKNOWN = 0
        const val CREATED_FROM_ENTITY = 1
        const val CREATED_FROM_DATABASE = 2

        /** Reads [tableName]'s schema through PRAGMA table_info, foreign_key_list and index_list. */
        @JvmStatic
        fun read(database: FrameworkSQLiteDatabase, tableName: String): TableInfo {
            val quoted = "`" + tableName.replace("`", "``") + "`"
            val columns = LinkedHashMap<String, Column>()
            database.query("PRAGMA table_info($quoted)").use { c ->
                val nameIndex = c.getColumnIndex("name")
                val typeIndex = c.getColumnIndex("type")
                val notNullIndex = c.getColumnIndex("notnull")
                val pkIndex = c.getColumnIndex("pk")
                val defaultIndex = c.getColumnIndex("dflt_value")
                while (c.moveToNext()) {
                    val name = c.getString(nameIndex)
                    columns[name] = Column(
                        name, c.getString(typeIndex), c.getInt(notNullIndex) != 0, c.getInt(pkIndex),
                        if (c.isNull(defaultIndex)) null else c.getString(defaultIndex), CREATED_FROM_DATABASE,
                    )
                }
            }
            val keys = LinkedHashMap<Int, MutableList<Array<String?>>>()
            database.query("PRAGMA foreign_key_list($quoted)").use { c ->
                while (c.moveToNext()) {
                    val id = c.getInt(c.getColumnIndex("id"))
                    keys.getOrPut(id) { ArrayList() }.add(
                        arrayOf(
                            c.getString(c.getColumnIndex("table")), c.getString(c.getColumnIndex("on_delete")),
                            c.getString(c.getColumnIndex("on_update")), c.getString(c.getColumnIndex("from")),
                            c.getString(c.getColumnIndex("to")),
                        )
                    )
                }
            }
            val foreignKeys = keys.values.mapTo(HashSet()) { rows ->
                ForeignKey(rows[0][0]!!, rows[0][1]!!, rows[0][2]!!, rows.map { it[3]!! }, rows.map { it[4] ?: "" })
            }
            val indices = HashSet<Index>()
            val created = ArrayList<Pair<String, Boolean>>()
            database.query("PRAGMA index_list($quoted)").use { c ->
                while (c.moveToNext()) {
                    if (c.getString(c.getColumnIndex("origin")) == "c") {
                        created += c.getString(c.getColumnIndex("name")) to (c.getInt(c.getColumnIndex("unique")) == 1)
                    }
                }
            }
            for ((indexName, unique) in created) {
                val indexColumns = database.query("PRAGMA index_info(`" + indexName.replace("`", "``") + "`)").use { c ->
                    val rows = ArrayList<Pair<Int, String>>()
                    while (c.moveToNext()) rows += c.getInt(c.getColumnIndex("seqno")) to c.getString(c.getColumnIndex("name"))
                    rows.sortedBy { it.first }.map { it.second }
                }
                indices += Index(indexName, unique, indexColumns)
            }
            return TableInfo(tableName, columns, foreignKeys, indices)
        }
    }
}
