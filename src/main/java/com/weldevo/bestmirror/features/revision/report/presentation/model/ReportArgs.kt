package com.weldevo.bestmirror.features.revision.report.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** What the report flow is about: the user, and the comparison when one was reported from a card. */
data class ReportArgs(
    val userId: Long,
    val userName: String,
    val comparisonId: Long?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeValue(comparisonId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReportArgs> {
        override fun createFromParcel(parcel: Parcel) =
            ReportArgs(parcel.readLong(), parcel.readString()!!, parcel.readValue(Long::class.java.classLoader) as Long?)

        override fun newArray(size: Int) = arrayOfNulls<ReportArgs>(size)
    }
}
