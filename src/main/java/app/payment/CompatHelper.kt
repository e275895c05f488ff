/*
 * Bundles one-method callbacks for several library interfaces into one class that keeps no state,
 * plus companion helpers for building strings, writing and reading list data in a Parcel, and
 * logging. Each override computes only from its argument, so one instance can serve every
 * interface it implements.
 */
package app.payment

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import android.util.JsonReader
import android.widget.TextView
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.l_2
import androidx.compose.foundation.text.selection.t_2
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.d_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdj
import java.io.IOException
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.shop.Shop

public class CompatHelper : androidx.compose.foundation.text.selection.k_2, MediaCodecUtil.e_2<d_2>, coil.b_2.b_3,
    p5.q_2.a_2<Cursor, Boolean>, d7.a_2.a_3<Any?>, androidx.camera.core.impl.e_2, androidx.core.view.m_2.a_2,
    androidx.media3.exoplayer.drm.c_2.b_2 {
    override fun release() {
    }

    companion object {
        @JvmStatic
        fun computeSize(value: Int, first: Int, second: Int): Int {
            // Returns the sum of zzdj.zzy(value), first and second; for example, 1 from zzy with 2
            // and 3 gives 6.
            return zzdj.zzy(value) + first + second
        }

        @JvmStatic
        fun createLongRef(view: TextView, message: String): Ref.LongRef {
            return Ref.LongRef()
        }

        @JvmStatic
        fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun writeSizeAndIterate(list: List<*>, parcel: Parcel): Iterator<*> {
            parcel.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment?, suffix: String): String {
            // A null fragment becomes the text "null", so "a", null and "b" give "anullb".
            return prefix + fragment + suffix
        }

        @JvmStatic
        fun readAndAdd(creator: Parcelable.Creator<*>, parcel: Parcel, list: ArrayList<Any?>, count: Int, step: Int): Int {
            list.add(creator.createFromParcel(parcel))
            return count + step
        }

        @JvmStatic
        fun logInt(prefix: String, value: Int, tag: String) {
            g1.l_2.f(tag, prefix + value)
        }

        @JvmStatic
        fun appendShop(builder: StringBuilder, shop: Shop?, suffix: Char): String {
            builder.append(shop)
            builder.append(suffix)
            return builder.toString()
        }
    }

    override fun apply(cursor: Cursor): Boolean {
        // Returns false for a cursor with no rows.
        return cursor.count > 0
    }

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any? {
        return d7.a_2.b(reader)
    }

    override fun j(layout: t_2): i_2 {
        val info = layout.e
        return l_2.e(i_2(info.a(info.c), info.a(info.d), info.b() == CrossStatus.CROSSED), layout)
    }

    override fun f(codecInfo: d_2): Int {
        // Does a case-sensitive prefix check on codecInfo.a and returns 1 on a match, 0 otherwise.
        return if (codecInfo.a.startsWith("OMX.google")) 1 else 0
    }
}
