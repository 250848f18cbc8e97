package com.weldevo.bestmirror.features.revision.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/** The user whose profile the owner screen opens with (its "owner_parcel" argument): id, name and picture. */
data class OwnerParcel(
    val id: Long,
    val username: String,
    val imageUrl: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(username)
        parcel.writeString(imageUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OwnerParcel> {
        override fun createFromParcel(parcel: Parcel) = OwnerParcel(parcel.readLong(), parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<OwnerParcel>(size)
    }
}
