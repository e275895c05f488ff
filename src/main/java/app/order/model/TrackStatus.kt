/*
 * Parcelable entry of a tracking history: a timestamp and a description, written as a serialized
 * LocalDateTime followed by a string and read back in that order by TrackStatusCreator.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

class TrackStatus(
    val date: LocalDateTime,
    val description: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeSerializable(date)
        dest.writeString(description)
    }

    class TrackStatusCreator : Parcelable.Creator<TrackStatus> {
        /**
         * The cast throws if the first slot does not hold a LocalDateTime, and readString()!!
         * throws on a null description.
         */
        override fun createFromParcel(source: Parcel) =
            TrackStatus(
                source.readSerializable() as LocalDateTime,
                source.readString()!!,
            )

        override fun newArray(size: Int): Array<TrackStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackStatus> = TrackStatusCreator()
    }
}
