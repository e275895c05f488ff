// Stand-in for androidx.room runtime (no jar on Maven Central): finds a result column by name.
@file:JvmName("CursorUtil")
package androidx.room.util

import android.database.Cursor

fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    val index = c.getColumnIndex(name).takeIf { it >= 0 } ?: c.getColumnIndex("`$name`")
    if (index >= 0) return index
    throw IllegalArgumentException("column '$name' does not exist. Available columns: " + c.columnNames.joinToString())
}
