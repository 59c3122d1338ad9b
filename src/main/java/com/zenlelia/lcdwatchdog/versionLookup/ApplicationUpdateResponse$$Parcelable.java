package com.zenlelia.lcdwatchdog.versionLookup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class ApplicationUpdateResponse$$Parcelable implements Parcelable, ParcelWrapper<com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse> {
    private com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse applicationUpdateResponse$$3;
    public static final Creator$$0 CREATOR = new Creator$$0();

    public ApplicationUpdateResponse$$Parcelable(com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse applicationUpdateResponse$$4) {
        this.applicationUpdateResponse$$3 = applicationUpdateResponse$$4;
    }

    public ApplicationUpdateResponse$$Parcelable(Parcel parcel$$8) {
        com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse applicationUpdateResponse$$5;
        if (parcel$$8.readInt() == -1) {
            applicationUpdateResponse$$5 = null;
        } else {
            applicationUpdateResponse$$5 = readApplicationUpdateResponse(parcel$$8);
        }
        applicationUpdateResponse$$3 = applicationUpdateResponse$$5;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags) {
        if (applicationUpdateResponse$$3 == null) {
            parcel$$9.writeInt(-1);
        } else {
            parcel$$9.writeInt(1);
            writeApplicationUpdateResponse(applicationUpdateResponse$$3, parcel$$9, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse getParcel() {
        return applicationUpdateResponse$$3;
    }

    private com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse readApplicationUpdateResponse(Parcel parcel$$10) {
        com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse applicationUpdateResponse$$2 = new com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse();
        applicationUpdateResponse$$2.playerVersion = parcel$$10.readInt();
        applicationUpdateResponse$$2.bridgeVersion = parcel$$10.readInt();
        applicationUpdateResponse$$2.rootInstallRoot = parcel$$10.readInt();
        applicationUpdateResponse$$2.playerLocation = parcel$$10.readString();
        applicationUpdateResponse$$2.bridgeInstallRoot = parcel$$10.readInt();
        applicationUpdateResponse$$2.playerName = parcel$$10.readString();
        applicationUpdateResponse$$2.watchdogName = parcel$$10.readString();
        applicationUpdateResponse$$2.rootID = parcel$$10.readInt();
        applicationUpdateResponse$$2.rootName = parcel$$10.readString();
        applicationUpdateResponse$$2.watchdogInstallRoot = parcel$$10.readInt();
        applicationUpdateResponse$$2.rootVersion = parcel$$10.readInt();
        applicationUpdateResponse$$2.watchdogLocation = parcel$$10.readString();
        applicationUpdateResponse$$2.bridgeName = parcel$$10.readString();
        applicationUpdateResponse$$2.watchdogVersion = parcel$$10.readInt();
        applicationUpdateResponse$$2.lastUpdated = (Date) parcel$$10.readSerializable();
        applicationUpdateResponse$$2.bridgeID = parcel$$10.readInt();
        applicationUpdateResponse$$2.playerInstallRoot = parcel$$10.readInt();
        applicationUpdateResponse$$2.bridgeLocation = parcel$$10.readString();
        applicationUpdateResponse$$2.watchdogID = parcel$$10.readInt();
        applicationUpdateResponse$$2.rootLocation = parcel$$10.readString();
        applicationUpdateResponse$$2.playerID = parcel$$10.readInt();
        return applicationUpdateResponse$$2;
    }

    private void writeApplicationUpdateResponse(com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse applicationUpdateResponse$$6, Parcel parcel$$11, int flags$$1) {
        parcel$$11.writeInt(applicationUpdateResponse$$6.playerVersion);
        parcel$$11.writeInt(applicationUpdateResponse$$6.bridgeVersion);
        parcel$$11.writeInt(applicationUpdateResponse$$6.rootInstallRoot);
        parcel$$11.writeString(applicationUpdateResponse$$6.playerLocation);
        parcel$$11.writeInt(applicationUpdateResponse$$6.bridgeInstallRoot);
        parcel$$11.writeString(applicationUpdateResponse$$6.playerName);
        parcel$$11.writeString(applicationUpdateResponse$$6.watchdogName);
        parcel$$11.writeInt(applicationUpdateResponse$$6.rootID);
        parcel$$11.writeString(applicationUpdateResponse$$6.rootName);
        parcel$$11.writeInt(applicationUpdateResponse$$6.watchdogInstallRoot);
        parcel$$11.writeInt(applicationUpdateResponse$$6.rootVersion);
        parcel$$11.writeString(applicationUpdateResponse$$6.watchdogLocation);
        parcel$$11.writeString(applicationUpdateResponse$$6.bridgeName);
        parcel$$11.writeInt(applicationUpdateResponse$$6.watchdogVersion);
        parcel$$11.writeSerializable(applicationUpdateResponse$$6.lastUpdated);
        parcel$$11.writeInt(applicationUpdateResponse$$6.bridgeID);
        parcel$$11.writeInt(applicationUpdateResponse$$6.playerInstallRoot);
        parcel$$11.writeString(applicationUpdateResponse$$6.bridgeLocation);
        parcel$$11.writeInt(applicationUpdateResponse$$6.watchdogID);
        parcel$$11.writeString(applicationUpdateResponse$$6.rootLocation);
        parcel$$11.writeInt(applicationUpdateResponse$$6.playerID);
    }

    private static final class Creator$$0 implements Parcelable.Creator<ApplicationUpdateResponse$$Parcelable> {
        @Override
        public ApplicationUpdateResponse$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new ApplicationUpdateResponse$$Parcelable(parcel$$7);
        }

        @Override
        public ApplicationUpdateResponse$$Parcelable[] newArray(int size) {
            return new ApplicationUpdateResponse$$Parcelable[size];
        }
    }
}
