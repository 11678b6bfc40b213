/*
 * Carries one login session between activities as a Parcelable. Fields are written and read in the
 * same fixed order, so adding or moving a field means changing writeToParcel and the Parcel
 * constructor together, or values shift into the wrong fields.
 */
package edu.gallavo.selfcare.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The session handed from screen to screen as the "model" extra. */
public class LoginModel implements Parcelable {
    public String userId = "";
    public String idToken = "";
    public String fcmToken = "";
    public String appKey = "";
    public String redirectUrl = "";
    /** Epoch seconds. */
    public String expiryTime = "";
    /** 0 password, 1 OTP. */
    public int loginMode;

    public LoginModel() {
    }

    /**
     * readString returns null for a field written as null, so the "" defaults hold only for
     * objects built with the no-argument constructor.
     */
    protected LoginModel(Parcel in) {
        userId = in.readString();
        idToken = in.readString();
        fcmToken = in.readString();
        appKey = in.readString();
        redirectUrl = in.readString();
        expiryTime = in.readString();
        loginMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(idToken);
        dest.writeString(fcmToken);
        dest.writeString(appKey);
        dest.writeString(redirectUrl);
        dest.writeString(expiryTime);
        dest.writeInt(loginMode);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a parcel.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
