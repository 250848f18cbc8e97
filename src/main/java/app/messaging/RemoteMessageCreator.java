/*
 * Rebuilds a Firebase RemoteMessage from a SafeParcel-encoded Parcel. It reads field headers up to
 * the object's end and keeps the bundle found in field 2.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public final class RemoteMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Field 2 carries the message bundle; every other field is skipped.
            if (((char) i) != 2) {
                SafeParcelReader.skipUnknownField(parcel, i);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, i);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, bundle stays null and is passed on unchanged.
        return new RemoteMessage(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RemoteMessage[i];
    }
}
