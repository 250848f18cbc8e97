package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The account status of the signed-in revision user.
 */
sealed class UserStatusType : Parcelable {
    object Active : UserStatusType()
    object Blocked : UserStatusType()
    /** Suspended until [date], already formatted for display. */
    data class Suspend(val date: String) : UserStatusType()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString((this as? Suspend)?.date)
        dest.writeInt(if (this == Blocked) 1 else 0)
    }

    companion object {
        /** Shared by the three kinds: a date means suspended, else the flag tells blocked. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserStatusType> {
            override fun createFromParcel(source: Parcel): UserStatusType {
                val date = source.readString()
                val blocked = source.readInt() == 1
                return when {
                    date != null -> Suspend(date)
                    blocked -> Blocked
                    else -> Active
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<UserStatusType>(size)
        }
    }
}
