// Stand-in for Play services' ApiException: a failed call, with its status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status mStatus;

    public ApiException(Status status) {
        super(status.toString());
        mStatus = status;
    }
}
