/*
 * Holds the backend base URL and the field names and fixed values used in the app's requests, as
 * char arrays grouped by the screen that sends them.
 */
package edu.gallavo.selfcare.constants;

/**
 * Names and fixed values of the form fields the app posts. Each is sent as
 * {@code Arrays.toString(array)}, URL-encoded.
 */
public interface ApiConstants {
    /** The backend's base URL: a setting that points at this machine. */
    String BASE_URL = "http://localhost:8089/";

    // login screen (SplashActivity)
    char[] keyName1 = {'c', 'l', 'i', 'e', 'n', 't'};
    /**
     * For example, Arrays.toString(OTP) yields "[o, t, p]", with brackets and comma-space
     * separators, before URL encoding.
     */
    char[] valueName1 = {'s', 'e', 'l', 'f', 'c', 'a', 'r', 'e'};
    char[] keyName2 = {'p', 'l', 'a', 't', 'f', 'o', 'r', 'm'};
    char[] valueName2 = {'a', 'n', 'd', 'r', 'o', 'i', 'd'};
    char[] fcmTokenKey = {'f', 'c', 'm', 'T', 'o', 'k', 'e', 'n'};
    char[] idTokenKey = {'i', 'd', 'T', 'o', 'k', 'e', 'n'};

    // login services (MainActivity)
    char[] SERVICE_ID = {'s', 'e', 'r', 'v', 'i', 'c', 'e'};
    char[] LOGIN = {'l', 'o', 'g', 'i', 'n'};
    char[] LOGIN_WITH_OTP = {'o', 't', 'p', 'L', 'o', 'g', 'i', 'n'};
    char[] RESEND_OTP = {'r', 'e', 's', 'e', 'n', 'd', 'O', 't', 'p'};
    char[] CHECK_APP_STATUS = {'a', 'p', 'p', 'S', 't', 'a', 't', 'u', 's'};
    char[] USER_ID = {'u', 's', 'e', 'r', 'I', 'd'};
    char[] PASSWORD = {'p', 'a', 's', 's', 'w', 'o', 'r', 'd'};
    char[] OTP = {'o', 't', 'p'};
    char[] AUTH_TOKEN = {'a', 'u', 't', 'h', 'T', 'o', 'k', 'e', 'n'};
    char[] APP_KEY = {'a', 'p', 'p', 'K', 'e', 'y'};
    char[] APP_ID = {'a', 'p', 'p', 'I', 'd'};
    char[] APP_ID_VALUE = {'s', 'e', 'l', 'f', 'c', 'a', 'r', 'e'};
    char[] DEVICE_KEY = {'d', 'e', 'v', 'i', 'c', 'e', 'K', 'e', 'y'};

    // home actions (Home)
    char[] HEADER_TOKEN = {'e', 'm', 'p', 'I', 'd'};
    char[] HEADER_ACTION = {'a', 'c', 't', 'i', 'o', 'n'};
    char[] ACTION_LOAD = {'l', 'o', 'a', 'd'};
    char[] ACTION_LOGOUT = {'l', 'o', 'g', 'o', 'u', 't'};
    char[] HEADER_CUS_NAME = {'i', 'd', 'T', 'o', 'k', 'e', 'n'};
    char[] HEADER_ARRAY = {'a', 'p', 'p', 'K', 'e', 'y'};
    char[] HEADER_CLIENT = {'c', 'l', 'i', 'e', 'n', 't'};
    char[] CLIENT_VALUE = {'s', 'e', 'l', 'f', 'c', 'a', 'r', 'e'};
    char[] HEADER_PASS = {'d', 'e', 'v', 'i', 'c', 'e', 'K', 'e', 'y'};
}
