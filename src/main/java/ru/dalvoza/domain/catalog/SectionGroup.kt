/*
 * Carries a section group's id, name and optional image across an Android Parcel; writeToParcel
 * and CREATOR must keep the same field order, with an int flag ahead of the image.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.common.Image

class SectionGroup(val id: String, val name: String, val image: Image?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // 0 means no image; 1 is followed by the image's own fields, which createFromParcel reads
        // only when the flag is not 0.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SectionGroup -> false

        id != other.id -> false
        name != other.name -> false
        image != other.image -> false

        else -> true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null image adds 0, since Kotlin's hashCode on a nullable value returns 0 for null.
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString() =
        "SectionGroups(id=$id, name=$name, image=$image)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionGroup> = object : Parcelable.Creator<SectionGroup> {
            // Arguments are read in write order; the !! calls throw if the id or name was written
            // as null.
            override fun createFromParcel(parcel: Parcel): SectionGroup = SectionGroup(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SectionGroup>(size)
        }
    }
}
