// Stand-in for androidx.room runtime (no jar on Maven Central): builds the generated <Database>_Impl for a database class.
package androidx.room

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
        require(name.isNotBlank()) { "Cannot build a database with null or empty name." }
        return RoomDatabase.Builder(context, klass, name)
    }

    /** Instantiates the class that Room's code generation names `<Database>_Impl`, in the database's package. */
    internal fun <T> getGeneratedImplementation(klass: Class<T>): T {
        val implName = klass.name + "_Impl"
        @Suppress("UNCHECKED_CAST")
        val implClass = Class.forName(implName, true, klass.classLoader) as Class<T>
        val constructor = implClass.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance()
    }

    internal fun defaultFactory() = FrameworkSQLiteOpenHelperFactory()
}
