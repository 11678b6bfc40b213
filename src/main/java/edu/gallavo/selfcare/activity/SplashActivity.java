/*
 * Runs the launch screen: it turns on Crashlytics data collection, animates the logo and titles,
 * then checks install source, tampering, root and network before building a Google sign-in client
 * from the default options plus the email scope and a server client id. Tapping the button starts
 * the sign-in intent. onActivityResult rebuilds a result from the returned extras and passes a
 * Task to handleSignInResult, which on success stores the ID token, asks for a fresh FCM token and
 * starts a profile load. sendAuthRequest posts both tokens as form fields, AES-decrypts the Base64
 * reply and routes to MainActivity or Home by responseType. The idToken, fcmToken and prefs fields
 * are shared state that must be filled before the request reads them.
 */
package edu.gallavo.selfcare.activity;

import android.Manifest;
import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInIntentBuilder;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;

import edu.gallavo.selfcare.R;
import edu.gallavo.selfcare.interfaceModel.APIInterface;
import edu.gallavo.selfcare.util.ToolDotProgressWhite;

import app.common.core.listener.AttendanceListener;
import app.common.core.listener.FcmTokenIdListener;
import app.common.core.listener.FcmTokenListener;
import app.common.core.listener.PermissionErrorListener;
import app.common.core.listener.PermissionListener;
import app.common.core.listener.DialogOkListener;
import app.common.core.util.ProfileLoadTask;
import edu.gallavo.selfcare.helper.AppUtils;
import edu.gallavo.selfcare.constants.ApiConstants;
import edu.gallavo.selfcare.model.LoginModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ApiConstants so the key and value arrays used by sendAuthRequest are reachable
 * without a prefix, and OnClickListener so the activity can be its own sign-in button listener.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener, ApiConstants, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final int INITIAL_STATE = 0;
    /**
     * Must be non-empty, which checkNotEmpty enforces, and must match any server client id already
     * in the default options, or checkArgument throws.
     */
    private static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

    public GoogleSignInClient signInClient;
    public ToolDotProgressWhite progressBar;
    public SignInButton signInButton;
    public SharedPreferences prefs;
    /**
     * Read from the launch intent extras or the saved state under the action_logout string key;
     * null when the intent carries no extras.
     */
    public String logoutAction = "";
    /**
     * Starts empty; after a successful sign-in it holds account.getIdToken(), which can be null,
     * and is then sent as a form field and copied into LoginModel.
     */
    public String idToken = "";
    /**
     * Loaded from the "token" preference, with an empty string when that entry is absent; the
     * token listeners are given this activity so they can act on the fresh value.
     */
    public String fcmToken = "";
    /**
     * Ties startActivityForResult in signIn to the check in onActivityResult; results with any
     * other request code are ignored there.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Sets up in a fixed order: Crashlytics collection first, then views and animations, then the
     * logout extra, then the gated checks. Sign-in is wired up only when every gate passes, so
     * otherwise the button stays hidden and signInClient stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.i("start", "start act");
        if (getApplicationContext() != null) {
            // enable Crashlytics data collection
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            // checkNotDeleted throws if the app instance was deleted, so the component lookup
            // below never runs on a deleted instance.
            firebaseApp.checkNotDeleted();
            FirebaseCrashlytics crashlytics = firebaseApp.componentRuntime.get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore crashlyticsCore = crashlytics.core;
            // Always TRUE here, so every collectionEnabled != null test below takes its first
            // branch: the manifest flag is dropped, the value is set to true and true is stored in
            // preferences.
            Boolean collectionEnabled = Boolean.TRUE;
            DataCollectionArbiter dataCollection = crashlyticsCore.dataCollectionArbiter;
            // Holding the arbiter's monitor keeps the flag, the stored preference and the task
            // state consistent for other code that synchronizes on the same object.
            synchronized (dataCollection) {
                if (collectionEnabled != null) {
                    dataCollection.setInManifest = false;
                }
                Boolean resolvedEnabled;
                if (collectionEnabled != null) {
                    resolvedEnabled = collectionEnabled;
                } else {
                    FirebaseApp collectionApp = dataCollection.firebaseApp;
                    collectionApp.checkNotDeleted();
                    resolvedEnabled = dataCollection.readCrashlyticsDataCollectionEnabledFromManifest(collectionApp.applicationContext);
                }
                dataCollection.crashlyticsDataCollectionEnabled = resolvedEnabled;
                SharedPreferences.Editor editor = dataCollection.sharedPreferences.edit();
                if (collectionEnabled != null) {
                    editor.putBoolean("firebase_crashlytics_collection_enabled", true);
                } else {
                    editor.remove("firebase_crashlytics_collection_enabled");
                }
                // commit writes synchronously, so the stored flag is saved before the task state
                // is updated below.
                editor.commit();
                // When collection is enabled, the task source is completed once, with taskResolved
                // guarding against a second setResult. When it is disabled after being resolved, a
                // fresh unresolved source replaces it so later waiters wait again.
                synchronized (dataCollection.taskLock) {
                    if (dataCollection.isAutomaticDataCollectionEnabled()) {
                        if (!dataCollection.taskResolved) {
                            dataCollection.dataCollectionEnabledTask.setResult(null);
                            dataCollection.taskResolved = true;
                        }
                    } else if (dataCollection.taskResolved) {
                        dataCollection.dataCollectionEnabledTask = new TaskCompletionSource<>();
                        dataCollection.taskResolved = false;
                    }
                }
            }

            ImageView logo = findViewById(R.id.logo);
            TextView title = findViewById(R.id.title);
            TextView vit = findViewById(R.id.vit);

            signInButton = findViewById(R.id.sign_in_button);
            progressBar = findViewById(R.id.progressbar);

            // Both start hidden; handleSignInAccount(null) is what slides the button in and shows
            // it.
            signInButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Private preferences named SelfCare; the "token" entry supplies the stored FCM token
            // read below and again in handleSignInAccount.
            prefs = getSharedPreferences("SelfCare", Context.MODE_PRIVATE);
            Animation anim1 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.downtoup);
            title.startAnimation(anim1);
            Animation anim2 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.uptodown);
            logo.startAnimation(anim2);
            // Reuses the same Animation instance as the title, so the two run with the same
            // motion.
            signInButton.startAnimation(anim1);
            Animation anim4 = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
            vit.startAnimation(anim4);
            // A fresh launch reads the logout action from the intent extras, while a recreated
            // activity reads it from the saved bundle. Both use the action_logout string resource
            // as the key.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    logoutAction = null;
                } else {
                    logoutAction = extras.getString(getString(R.string.action_logout));
                }
            } else {
                logoutAction = (String) savedInstanceState.getSerializable(getString(R.string.action_logout));
            }

            // Gates run outermost first: install source and tamper check, then root, then network.
            // Each failing gate shows its own message and skips the sign-in setup, so the button
            // gets no listener.
            if (AppUtils.isInstalledFromPlayStore(getApplicationContext()) && !AppUtils.isTampered()) {

                if (!AppUtils.isDeviceRooted()) {

                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {

                        // The stored value is used until then; the fresh token is requested
                        // asynchronously and its result goes to FcmTokenListener, which holds this
                        // activity.
                        fcmToken = prefs.getString("token", "");
                        Log.i("FCMb", "stored token loaded");
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new FcmTokenListener(SplashActivity.this));
                        Log.i("FCMa4", "token requested");

                        signInButton.setOnClickListener(this);
                        // The options are rebuilt field by field. Each field of the default
                        // options is read here, the scope set is adjusted, and everything is
                        // passed to the full constructor below.
                        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                        if (defaultOptions == null) {
                            throw new NullPointerException("null reference");
                        }
                        HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
                        boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
                        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
                        String existingServerClientId = defaultOptions.serverClientId;
                        Account account = defaultOptions.account;
                        String hostedDomain = defaultOptions.hostedDomain;
                        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.mapExtensionsByType(defaultOptions.extensions);
                        String logSessionId = defaultOptions.logSessionId;
                        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
                        Preconditions.checkNotEmpty(SERVER_CLIENT_ID);
                        // Throws IllegalArgumentException if the default options already carry a
                        // different server client id; null or the same id passes.
                        Preconditions.checkArgument(existingServerClientId == null || existingServerClientId.equals(SERVER_CLIENT_ID),
                                "two different server client ids provided");
                        // When the games scope is present, the lite games scope is removed so only
                        // one of the two is requested.
                        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
                            Scope excludedScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
                            if (scopes.contains(excludedScope)) {
                                scopes.remove(excludedScope);
                            }
                        }
                        // Because the email scope was just added, scopes is never empty here, so
                        // openid is always added.
                        if (account == null || !scopes.isEmpty()) {
                            scopes.add(GoogleSignInOptions.SCOPE_OPENID);
                        }
                        // The fourth argument true asks for an ID token, which handleSignInAccount
                        // later reads with getIdToken; the server client id replaces the default
                        // one.
                        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                                serverAuthCodeRequested, forceCodeForRefreshToken, SERVER_CLIENT_ID, hostedDomain,
                                extensions, logSessionId);
                        signInClient = new GoogleSignInClient(this, gso);
                        signInButton.setSize(SignInButton.SIZE_STANDARD);
                        signInButton.setColorScheme(SignInButton.COLOR_LIGHT);
                        setTextGoogleSignButton();

                        // Storage permissions are checked on the calling thread; results go to
                        // PermissionListener and errors to PermissionErrorListener, both holding
                        // this activity.
                        Dexter.withContext(this)
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .withListener(new PermissionListener(this)).withErrorListener(new PermissionErrorListener(this))
                                .onSameThread().check();
                    } else {
                        // Without a network only a toast is shown; no sign-in client is created
                        // and the button stays hidden.
                        Toast.makeText(getApplicationContext(), "Check Your Network Connection!..", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Application will not function for Rooted device.", Toast.LENGTH_SHORT).show();
                }

            } else {
                AppUtils.showAlertDialog(this, "Warning", "Please Download This Mobile Application from Play Store");
            }
        }
    }

    /**
     * Sets the label of the first TextView child of the sign-in button to sign_in_title, in black
     * at 16sp. The loop stops after that one child, and if the button has no TextView child
     * nothing changes.
     */
    private void setTextGoogleSignButton() {
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View signText = signInButton.getChildAt(i);
            if (signText instanceof TextView) {
                TextView buttonText = (TextView) signText;

                buttonText.setText(getString(R.string.sign_in_title));
                buttonText.setTextColor(getResources().getColor(R.color.black));
                buttonText.setTextSize(16f);
                break;
            }
        }
    }

    /**
     * Turns the raw result intent into a Task. With no data the status is an internal error. A
     * missing account uses the returned status, or an internal error if that is also missing. An
     * account means success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            if (getApplicationContext() != null) {
                GoogleSignInResult signInResult;
                if (data == null) {
                    signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
                } else {
                    Status status = data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                    if (signedInAccount == null) {
                        signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                    } else {
                        signInResult = new GoogleSignInResult(signedInAccount, Status.RESULT_SUCCESS);
                    }
                }
                GoogleSignInAccount account = signInResult.signInAccount;
                // The task succeeds only with a success status and a non-null account; otherwise
                // it fails with an ApiException built from the status.
                handleSignInResult(signInResult.status.isSuccess() && account != null
                        ? Tasks.forResult(account)
                        : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.status)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button triggers sign-in; other views using this listener are ignored.
        if (v.getId() == R.id.sign_in_button) {
            signIn();
        }
    }

    /**
     * Starts the sign-in intent with RC_SIGN_IN so onActivityResult picks up the result. It needs
     * signInClient, which is created only when all onCreate gates pass.
     */
    private void signIn() {
        GoogleSignInClient client = signInClient;
        Context context = client.context;
        Intent signInIntent;
        // the intent depends on which sign-in implementation is available
        switch (GoogleSignInClient.IMPLEMENTATION_CASES[client.signInImplementation() - 1]) {
            // Case 1 and the default build the standard intent and then change its action to pick
            // the fallback or no-implementation flow; case 2 uses the intent unchanged.
            case 1: {
                GoogleSignInOptions options = client.options;
                SignInIntentBuilder.LOGGER.d("getFallbackSignInIntent()");
                signInIntent = SignInIntentBuilder.getSignInIntent(context, options);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                signInIntent = SignInIntentBuilder.getSignInIntent(context, client.options);
                break;
            default: {
                GoogleSignInOptions options = client.options;
                SignInIntentBuilder.LOGGER.d("getNoImplementationSignInIntent()");
                signInIntent = SignInIntentBuilder.getSignInIntent(context, options);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * getResult(ApiException.class) rethrows a failed task's ApiException, which becomes a null
     * account so the button shows again. A successful task with a null account only gets a retry
     * toast.
     */
    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                handleSignInAccount(account);
            } else {
                Toast.makeText(getApplicationContext(), "Please Try Again !", Toast.LENGTH_SHORT).show();
            }
        } catch (ApiException e) {
            handleSignInAccount(null);
        }
    }

    /**
     * With an account, it sets idToken, reloads the stored FCM token, requests a fresh one through
     * FcmTokenIdListener, hides the button and starts a ProfileLoadTask whose listener is an
     * AttendanceListener on this activity. With null, it slides the button back in for another
     * try.
     */
    public void handleSignInAccount(GoogleSignInAccount account) {
        if (getApplicationContext() != null) {
            if (account != null) {
                idToken = "";
                idToken = account.getIdToken();
                fcmToken = prefs.getString("token", "");
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new FcmTokenIdListener(SplashActivity.this));
                signInButton.setVisibility(View.GONE);
                ProfileLoadTask task = new ProfileLoadTask(getApplicationContext());
                task.loadListener = new AttendanceListener(SplashActivity.this);
                task.execute();
            } else {
                Animation anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
                signInButton.startAnimation(anim3);
                signInButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the tokens to the server and handles the encrypted reply. It reads whatever idToken
     * and fcmToken hold at call time.
     */
    public final void sendAuthRequest() {
        // LinkedHashMap keeps insertion order when iterated, so the fields follow the order they
        // are put here.
        Map<String, String> options = new LinkedHashMap<>();
        try {
            options.put("Content-Type", "application/x-www-form-urlencoded");
            // Each key and the two fixed values are the Arrays.toString form of an ApiConstants
            // array, URL-encoded; the token values are put as they are. If encoding throws, the
            // rest of the entries are skipped and the request goes out with the fields put so far.
            options.put(URLEncoder.encode(Arrays.toString(keyName1), "UTF-8"), URLEncoder.encode(Arrays.toString(valueName1), "UTF-8"));
            options.put(URLEncoder.encode(Arrays.toString(keyName2), "UTF-8"), URLEncoder.encode(Arrays.toString(valueName2), "UTF-8"));
            options.put(URLEncoder.encode(Arrays.toString(fcmTokenKey), "UTF-8"), fcmToken);
            options.put(URLEncoder.encode(Arrays.toString(idTokenKey), "UTF-8"), idToken);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("response", "idToken=[hidden]\n\n fcm=[hidden]");

        // The call is asynchronous: both callbacks run later, after this method has returned.
        Call<String> call = AppUtils.getApiClient().create(APIInterface.class).getResponseClass(options);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getApplicationContext() != null) {
                    progressBar.setVisibility(View.GONE);

                    // body() is null for a non-success HTTP status; decoding then throws, the
                    // catch leaves originalString null, and the error dialog path below is taken.
                    String data = response.body();
                    String originalString = null;
                    // decrypts the server response
                    try {
                        // AES needs a 16-, 24- or 32-byte key and CBC a 16-byte IV; other lengths,
                        // a wrong key, bad padding or malformed Base64 all land in the catch and
                        // leave originalString null.
                        IvParameterSpec iv = new IvParameterSpec(
                                "RandomInitVector".getBytes("UTF-8")); // get the bytes of the string
                        SecretKeySpec skeySpec = new SecretKeySpec(
                                "YOUR_AES_KEY_16B".getBytes("UTF-8"), "AES"); // get the bytes of the string
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

                        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

                        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
                        // Uses the platform default charset, which is UTF-8 on Android.
                        originalString = new String(decrypted);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.i("response", String.valueOf(originalString));

                    if (originalString != null) {
                        if (getApplicationContext() != null) {
                            // Shown as-is when the JSON has no responseType. Otherwise it is
                            // replaced by the server value, and an unknown type is toasted raw.
                            String responseType = "Something went wrong! Try again.";
                            try {
                                JSONObject mainJsonObject = new JSONObject(originalString);
                                if (mainJsonObject.has("responseType")) {
                                    responseType = AppUtils.getJsonString(mainJsonObject, "responseType");
                                    // fill the login model passed to the next screen
                                    LoginModel loginModel = new LoginModel();
                                    // Only types 0 and 1 fill the model: both tokens, login mode
                                    // 0, the redirect URL and the token expiry timestamp from the
                                    // JSON.
                                    if (responseType.matches("0") || responseType.matches("1")) {
                                        loginModel.idToken = idToken;
                                        loginModel.fcmToken = fcmToken;
                                        loginModel.loginMode = 0;
                                        String redirectUrl = AppUtils.getJsonString(mainJsonObject, "redirectUrl");
                                        loginModel.expiryTime = AppUtils.getJsonString(mainJsonObject, "tokenExpirationTimestamp");
                                        loginModel.redirectUrl = redirectUrl;
                                    }
                                    // "0" opens MainActivity and "1" opens Home, each with the
                                    // model in the "model" extra and each finishing this activity
                                    // so back does not return here. For example,
                                    // {"responseType":"1","validation":{"userName":"a"}} opens
                                    // Home with userId "a"; a missing validation object or
                                    // userName throws JSONException, which is only printed,
                                    // leaving the user here.
                                    switch (responseType) {
                                        case "0":
                                            Intent intent = new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class);
                                            intent.putExtra("model", loginModel);
                                            startActivity(intent);
                                            SplashActivity.this.finish();
                                            break;
                                        case "1":
                                            JSONObject validationObject = mainJsonObject.getJSONObject("validation");
                                            String userName = validationObject.getString("userName");
                                            loginModel.userId = userName;
                                            Intent intent1 = new Intent(SplashActivity.this.getApplicationContext(), Home.class);
                                            intent1.putExtra("model", loginModel);
                                            startActivity(intent1);
                                            SplashActivity.this.finish();
                                            break;
                                        default:
                                            //invalid response
                                            Toast.makeText(SplashActivity.this, responseType, Toast.LENGTH_SHORT).show();
                                            break;
                                    }

                                } else {
                                    Toast.makeText(SplashActivity.this, responseType, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A null result means no usable reply, so the user gets the retry dialog.
                        if (getApplicationContext() != null) {
                            showErrorDialog(SplashActivity.this, SplashActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                showErrorDialog(SplashActivity.this, SplashActivity.this);

            }
        });
    }

    /**
     * Static so both callbacks can use it with the outer activity. Nothing is shown when context
     * is null, and the dialog cannot be closed by touching outside it; its Ok button is handled by
     * DialogOkListener for the activity.
     */
    public static void showErrorDialog(SplashActivity activity, Context context) {
        //showing error dialog to user
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage("Something went wrong! Try again.")
                    .setPositiveButton("Ok", new DialogOkListener(activity))
                    .show().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Back moves the whole task to the background instead of finishing, so this screen stays
     * alive; returning true consumes the key, and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
