package app.util

import com.google.gson.internal.ObjectConstructor
import boxing.BoxedValue
import copy.BeforeCopyListener
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentSkipListMap

class IoHelpers : ObjectConstructor<Any> {
    companion object {
        /**
         * Copies [stream] into [out]. The listener sees every chunk before it is written,
         * and once more with a negative count when the stream ends.
         */
        @JvmStatic
        fun copyStream(stream: InputStream, out: FileOutputStream, beforeCopyListener: BeforeCopyListener) {
            val byteArray = ByteArray(8192)
            var i = stream.read(byteArray)
            var j = 0L
            // Runs before the loop, so the first chunk reports offset 0; an empty stream yields
            // one call with count -1.
            beforeCopyListener.beforeCopy(0L, byteArray, i)
            while (i >= 0) {
                out.write(byteArray, 0, i)
                j += i
                i = stream.read(byteArray)
                // j counts bytes already written; the last call carries the total with a negative
                // count.
                beforeCopyListener.beforeCopy(j, byteArray, i)
            }
        }

        @JvmStatic
        fun nextIndex(i: Int): Int {
            // Steps 0 through 13 forward by one; 14 and any other value wrap to 0.
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                else -> {
                    0
                }
            }
        }

        /**
         * For an instance whose class carries [BoxedValue], returns the value of its first
         * primitive field; any other value is returned unchanged.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun unwrapBoxed(o: Any?): Any? {
            if (o != null) {
                val clz = o::class.java
                if (clz.annotations.any { it is BoxedValue }) {
                    // Throws NoSuchElementException when the class declares no primitive field.
                    return clz.declaredFields
                            .first { it.type.isPrimitive }
                            .let {
                                clz.getDeclaredField(it.name)
                                        .apply { isAccessible = true  }
                            }.get(o)
                }
            }
            return o
        }
    }

    /**
     * Each call returns a new sorted map that rejects null keys and values.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
}
