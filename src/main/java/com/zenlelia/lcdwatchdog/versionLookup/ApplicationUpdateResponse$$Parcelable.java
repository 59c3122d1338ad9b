/*
 * Wraps an ApplicationUpdateResponse so it can travel in an Android Parcel. writeToParcel first
 * writes a presence marker, -1 for null and 1 otherwise, and then every field in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads the marker and then the fields back in
 * exactly that order. getParcel returns the wrapped object so the receiver can unwrap it after
 * transport.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class ApplicationUpdateResponse$$Parcelable implements Parcelable, ParcelWrapper<ApplicationUpdateResponse> {
    private ApplicationUpdateResponse applicationUpdateResponse;
    /**
     * Android finds this public static field by the name CREATOR when rebuilding the wrapper from
     * a Parcel.
     */
    public static final Creator CREATOR = new Creator();

    public ApplicationUpdateResponse$$Parcelable(ApplicationUpdateResponse applicationUpdateResponse) {
        this.applicationUpdateResponse = applicationUpdateResponse;
    }

    public ApplicationUpdateResponse$$Parcelable(Parcel parcel) {
        ApplicationUpdateResponse response;
        // Any value other than -1 is taken as "present"; writeToParcel only ever writes -1 or 1.
        if (parcel.readInt() == -1) {
            response = null;
        } else {
            response = readApplicationUpdateResponse(parcel);
        }
        applicationUpdateResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null response writes only the marker, so the reader stops after a single int and reads
        // no fields.
        if (applicationUpdateResponse == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeApplicationUpdateResponse(applicationUpdateResponse, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public ApplicationUpdateResponse getParcel() {
        return applicationUpdateResponse;
    }

    /**
     * The read order must match writeApplicationUpdateResponse one for one. Swapping two int reads
     * would silently put values in the wrong fields, and swapping an int read with a string read
     * would throw off every read after it.
     */
    private ApplicationUpdateResponse readApplicationUpdateResponse(Parcel parcel) {
        ApplicationUpdateResponse response = new ApplicationUpdateResponse();
        response.playerVersion = parcel.readInt();
        response.bridgeVersion = parcel.readInt();
        response.rootInstallRoot = parcel.readInt();
        response.playerLocation = parcel.readString();
        response.bridgeInstallRoot = parcel.readInt();
        response.playerName = parcel.readString();
        response.watchdogName = parcel.readString();
        response.rootID = parcel.readInt();
        response.rootName = parcel.readString();
        response.watchdogInstallRoot = parcel.readInt();
        response.rootVersion = parcel.readInt();
        response.watchdogLocation = parcel.readString();
        response.bridgeName = parcel.readString();
        response.watchdogVersion = parcel.readInt();
        // Date is not a primitive Parcel type, so it travels as a Serializable and is cast back on
        // reading.
        response.lastUpdated = (Date) parcel.readSerializable();
        response.bridgeID = parcel.readInt();
        response.playerInstallRoot = parcel.readInt();
        response.bridgeLocation = parcel.readString();
        response.watchdogID = parcel.readInt();
        response.rootLocation = parcel.readString();
        response.playerID = parcel.readInt();
        return response;
    }

    /**
     * Any field added to ApplicationUpdateResponse must be written here and read in
     * readApplicationUpdateResponse at the same position.
     */
    private void writeApplicationUpdateResponse(ApplicationUpdateResponse response, Parcel parcel, int flags) {
        parcel.writeInt(response.playerVersion);
        parcel.writeInt(response.bridgeVersion);
        parcel.writeInt(response.rootInstallRoot);
        parcel.writeString(response.playerLocation);
        parcel.writeInt(response.bridgeInstallRoot);
        parcel.writeString(response.playerName);
        parcel.writeString(response.watchdogName);
        parcel.writeInt(response.rootID);
        parcel.writeString(response.rootName);
        parcel.writeInt(response.watchdogInstallRoot);
        parcel.writeInt(response.rootVersion);
        parcel.writeString(response.watchdogLocation);
        parcel.writeString(response.bridgeName);
        parcel.writeInt(response.watchdogVersion);
        parcel.writeSerializable(response.lastUpdated);
        parcel.writeInt(response.bridgeID);
        parcel.writeInt(response.playerInstallRoot);
        parcel.writeString(response.bridgeLocation);
        parcel.writeInt(response.watchdogID);
        parcel.writeString(response.rootLocation);
        parcel.writeInt(response.playerID);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray lets Android allocate
     * typed arrays of the wrapper.
     */
    private static final class Creator implements Parcelable.Creator<ApplicationUpdateResponse$$Parcelable> {
        @Override
        public ApplicationUpdateResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ApplicationUpdateResponse$$Parcelable(parcel);
        }

        @Override
        public ApplicationUpdateResponse$$Parcelable[] newArray(int size) {
            return new ApplicationUpdateResponse$$Parcelable[size];
        }
    }
}
