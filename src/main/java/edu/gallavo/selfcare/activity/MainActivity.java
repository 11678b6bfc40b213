/*
 * Login screen with two layouts chosen by the LoginModel passed in the starting intent: loginMode
 * 0 asks for user id and password, and loginMode 1 asks for a six-digit OTP and runs a countdown.
 * A sign-in click first passes device, network, install-source and tamper checks, then callApi
 * sends a form map through Retrofit. The reply is Base64 text that is decrypted with AES/CBC and
 * parsed as JSON, and its responseResult code drives the screen. A password success starts a new
 * MainActivity in OTP mode, and an OTP success opens Home. Both screens share loginModel, the mode
 * field and countDownTimer.
 */
package edu.gallavo.selfcare.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import edu.gallavo.selfcare.R;
import edu.gallavo.selfcare.interfaceModel.APIInterface;
import edu.gallavo.selfcare.util.ToolDotProgress;

import app.selfcare.core.timer.OtpCountDownTimer;
import edu.gallavo.selfcare.constants.ApiConstants;
import edu.gallavo.selfcare.model.LoginModel;
import edu.gallavo.selfcare.helper.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ApiConstants {

    /**
     * Mode value for the user-id and password layout; 1 is the OTP layout.
     */
    public static final int DEFAULT_MODE = 0;

    public ToolDotProgress progressBar;
    public TextInputLayout userLayout,pwdLayout,otpLayout;
    public TextInputEditText userInput,pwdInput,otpInput;
    public RelativeLayout timerLayout;
    public Button signInButton,resendButton;
    public TextView timerText,errorText;
    public LoginModel loginModel;

    /**
     * Copied from loginModel in onCreate and read by onClick to choose the check path and the
     * request mode.
     */
    public int mode = DEFAULT_MODE;
    /**
     * Created only in OTP mode. It stays null on the password screen, and the resend reply handler
     * relies on that.
     */
    public CountDownTimer countDownTimer;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // initView must run first because it loads loginModel from the intent. A loginMode other
        // than 0 or 1 matches no case and leaves the views as inflated.
        mode = loginModel.loginMode;
        switch (mode) {
            case 0: // login
                userLayout.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.VISIBLE);
                otpLayout.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                signInButton.setText("SIGN IN");
                signInButton.setVisibility(View.VISIBLE);
                signInButton.setAlpha(1);
                signInButton.setEnabled(true);
                break;
            case 1: // otp
                userLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.GONE);
                otpLayout.setVisibility(View.VISIBLE);
                timerLayout.setVisibility(View.VISIBLE);
                signInButton.setText("SUBMIT");
                signInButton.setAlpha(0.5f);
                signInButton.setEnabled(false);
                resendButton.setVisibility(View.GONE);
                // 180000 ms ticking every 1000 ms gives 180 ticks, three minutes for the OTP.
                // Submit starts disabled until six digits are typed.
                countDownTimer = new OtpCountDownTimer(this, 180000, 1000);
                countDownTimer.start();
                break;
        }

        // Replaces any filters from the layout, so typed user ids are forced to upper case.
        userInput.setFilters(new InputFilter[] {new InputFilter.AllCaps() });
        userInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        signInButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        // Caps the OTP at six characters. With that cap the watcher's >= 6 test means exactly six.
        otpInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s, which holds the same text. For example, "12345"
                // keeps submit dimmed at 0.5 and disabled, and "123456" enables it.
                if (otpInput.getText().toString().length()>=6) {
                    signInButton.setAlpha(1);
                    signInButton.setEnabled(true);
                } else {
                    signInButton.setAlpha(0.5f);
                    signInButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


    }

    /*
    * user input validation
    * */
    public final void validateField(TextInputLayout layout, TextInputEditText editText, String str){
        // Turns the error off when the field has text, so calling it for every field updates each
        // one on its own.
        if (editText.getText().toString().isEmpty()) {
            layout.setErrorEnabled(true);
            layout.setError(str);
        } else layout.setErrorEnabled(false);
    }

    private void initView(){
        userLayout = findViewById(R.id.user_layout);
        pwdLayout = findViewById(R.id.pwd_layout);
        otpLayout = findViewById(R.id.otp_layout);
        userInput = findViewById(R.id.user);
        pwdInput = findViewById(R.id.pwd);
        otpInput = findViewById(R.id.otp);
        signInButton = findViewById(R.id.sign_in);
        timerLayout = findViewById(R.id.timer_layout);
        timerText = findViewById(R.id.timer_text);
        resendButton = findViewById(R.id.resend);
        errorText = findViewById(R.id.error_text);
        progressBar = findViewById(R.id.progressbar);

        // Requires the starting intent to carry extras with a parcelable under "model"; without
        // extras getExtras returns null and this line throws.
        loginModel = getIntent().getExtras().getParcelable("model");
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sign_in){
            // The checks run in a fixed order: root, then network, then Play Store install and
            // tamper, and only then field input. The first check that fails ends the click.
            if (AppUtils.isDeviceRooted()) {
                Toast.makeText(this, "Application will not function for Rooted device.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (AppUtils.isNetworkAvailable(this)){

                if (AppUtils.isInstalledFromPlayStore(getApplicationContext()) && !(AppUtils.isTampered())){

                    if (mode == 0) {
                        // Both fields are validated when either one is empty, so each shows its
                        // own error state.
                        if (userInput.getText().toString().isEmpty() || pwdInput.getText().toString().isEmpty()) {
                            validateField(userLayout, userInput, "Name field is required.");
                            validateField(pwdLayout, pwdInput, "password field is required.");
                            return;
                        }
                        // expiryTime is read as whole seconds and multiplied by 1000 for Date, so
                        // "60" becomes 60000 ms after the epoch. An empty value skips the check. A
                        // time already past sends the user back to SplashActivity and closes this
                        // screen.
                        if (!(loginModel.expiryTime.isEmpty())){
                            Date enDate = new Date(Long.parseLong(loginModel.expiryTime) *1000L);
                            if (new Date().compareTo(enDate) > 0) {
                                startActivity(new Intent(this, SplashActivity.class));
                                finish();
                                return;
                            }
                        }

                    }else {
                        if (otpInput.getText().toString().isEmpty()) {
                            validateField(otpLayout, otpInput, "OTP  field is required.");
                            return;
                        }
                        // Any mode other than 0 sends the OTP request, so only mode 0 reaches the
                        // callApi(mode) call below.
                        callApi(1);
                        return;

                    }
                    callApi(mode);


                } else {
                    AppUtils.showAlertDialog(this, "Warning", "Please Download This Mobile Application from Play Store");
                }
            }else {
                Toast.makeText(this, "Check Your Network Connection!..", Toast.LENGTH_SHORT).show();
            }

        }else if (v.getId() == R.id.resend) {
            // Clearing the text fires the TextWatcher, and the length check below then sees 0 and
            // disables submit. The resend button stays hidden until something makes it visible
            // again.
            otpInput.setText("");
            errorText.setVisibility(View.GONE);
            callApi(2);
            resendButton.setVisibility(View.GONE);
            if (otpInput.getText().toString().length()>=6) {
                signInButton.setAlpha(1);
                signInButton.setEnabled(true);
            } else {
                signInButton.setAlpha(0.5f);
                signInButton.setEnabled(false);
            }
            return;

        }

    }

    /*
    * mode 0=signIn, 1=otpAuth, 2=otp-resend
    * mode 3=appStatus
    * */
    public final void callApi(int mode){
        // Shows progress and clears old errors before the request. Both response paths hide
        // progress again.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setText("");
        pwdLayout.setErrorEnabled(false);
        userLayout.setErrorEnabled(false);

        // Key names are URL-encoded Arrays.toString forms of the ApiConstants arrays. Only some
        // values are encoded: the typed user id in mode 0 and the loginModel fields are sent as
        // they are.
        HashMap<String, String> map = new HashMap<>();
        try {
            map.put("Content-Type", "application/x-www-form-urlencoded");
            // A mode outside 0 to 3 adds no mode-specific entries, but the common entries below
            // are still added and the request is still sent.
            switch(mode) {
                case 0: // login token
                    map.put(URLEncoder.encode(Arrays.toString(SERVICE_ID), "UTF-8"), URLEncoder.encode(Arrays.toString(LOGIN), "UTF-8"));
                    map.put(URLEncoder.encode(Arrays.toString(USER_ID), "UTF-8"), userInput.getText().toString());
                    map.put(URLEncoder.encode(Arrays.toString(PASSWORD), "UTF-8"), URLEncoder.encode(pwdInput.getText().toString(), "UTF-8"));
                    break;

                case 1: // otp token
                    map.put(URLEncoder.encode(Arrays.toString(USER_ID), "UTF-8"), loginModel.userId);
                    map.put(URLEncoder.encode(Arrays.toString(SERVICE_ID), "UTF-8"), URLEncoder.encode(Arrays.toString(LOGIN_WITH_OTP), "UTF-8"));
                    map.put(URLEncoder.encode(Arrays.toString(OTP), "UTF-8"), URLEncoder.encode(otpInput.getText().toString(), "UTF-8"));
                    break;

                case 2: // resend otp token
                    map.put(URLEncoder.encode(Arrays.toString(USER_ID), "UTF-8"), loginModel.userId);
                    map.put(URLEncoder.encode(Arrays.toString(SERVICE_ID), "UTF-8"), URLEncoder.encode(Arrays.toString(RESEND_OTP), "UTF-8"));
                    break;

                case 3: // app status token
                    map.put(URLEncoder.encode(Arrays.toString(USER_ID), "UTF-8"), loginModel.userId);
                    map.put(URLEncoder.encode(Arrays.toString(SERVICE_ID), "UTF-8"), URLEncoder.encode(Arrays.toString(CHECK_APP_STATUS), "UTF-8"));
                    break;
            }
            map.put(URLEncoder.encode(Arrays.toString(AUTH_TOKEN), "UTF-8"), loginModel.idToken);
            map.put(URLEncoder.encode(Arrays.toString(APP_KEY), "UTF-8"), loginModel.appKey);
            map.put(URLEncoder.encode(Arrays.toString(APP_ID), "UTF-8"), URLEncoder.encode(Arrays.toString(APP_ID_VALUE), "UTF-8"));
            map.put(URLEncoder.encode(Arrays.toString(DEVICE_KEY), "UTF-8"), loginModel.fcmToken);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the map keeps the entries added so far and the request still goes
            // out with them.
            e.printStackTrace();
        }

        // The request goes to loginModel.redirectUrl, and enqueue delivers the reply later through
        // the callbacks.
        Call<String> callApi = AppUtils.getApiClient().create(APIInterface.class).getBody(map, loginModel.redirectUrl);
        callApi.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Inside the callback, mode is callApi's parameter, which hides the field of the
                // same name. Replies are therefore handled by the mode that sent them.
                String responseBody = response.body();
                String json = null;

                // Any failure here leaves json null and leads to the generic toast, including a
                // null body, bad Base64, wrong padding or a cipher init error. The body is Base64
                // without line wrapping, decrypted as AES/CBC with PKCS5 padding using the IV and
                // key built from the UTF-8 bytes of the strings below.
                try {
                    String AES = "AES";
                    String iv = "RandomInitVector";
                    IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("UTF-8"));

                    String key = "YOUR-16-BYTE-KEY";

                    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), AES);

                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING"); //PKCS5Padding
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivspec);

                    json = new String(cipher.doFinal(Base64.decode(responseBody, Base64.NO_WRAP)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                progressBar.setVisibility(View.GONE);

                if (json != null) {

                    // Made visible before parsing so that any responseResult text set below can be
                    // seen.
                    errorText.setVisibility(View.VISIBLE);
                    try {
                        JSONObject responseObject = new JSONObject(json);
                        // A missing responseResult throws JSONException and shows the generic
                        // message.
                        String responseResult = responseObject.getString("responseResult");

                        switch (mode) {
                            case 0: // login auth
                                switch (responseResult) {
                                    case "0":
                                        pwdLayout.setErrorEnabled(true);
                                        pwdLayout.setError("Invalid Password");
                                        break;
                                    case "1":
                                        // Switches the model to OTP mode and starts a new
                                        // MainActivity, whose onCreate then shows the OTP layout.
                                        // This instance is not finished.
                                        loginModel.loginMode = 1;
                                        loginModel.userId = userInput.getText().toString();
                                        errorText.setVisibility(View.GONE);

                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("model", loginModel);
                                        startActivity(intent);
                                        break;
                                    default:
                                        errorText.setText(responseResult);
                                        break;
                                }
                                break;

                            case 1: // with otp

                                // String.matches needs the whole string to match, so only exactly
                                // "1" counts as success. If the reply has responseEmpId, it
                                // replaces the user id before Home opens.
                                if (responseResult.matches("1")) {
                                    if (responseObject.has("responseEmpId"))
                                        loginModel.userId = responseObject.getString("responseEmpId");

                                    Intent intentHome = new Intent(MainActivity.this, Home.class);
                                    intentHome.putExtra("model", loginModel);
                                    startActivity(intentHome);
                                    finish();
                                } else {
                                    errorText.setText(responseResult);
                                }

                                break;

                            case 2: // resend otp token
                                // Resend success is code "3". The countdown restarts only when a
                                // timer already exists.
                                if (responseResult.matches("3")) {
                                    errorText.setVisibility(View.GONE);
                                    if (countDownTimer != null) {
                                        countDownTimer = new OtpCountDownTimer(MainActivity.this, 180000, 1000);
                                        countDownTimer.start();
                                    }
                                } else {
                                    errorText.setText(responseResult);
                                }
                                break;

                            case 3: // app status
                                if (responseResult.matches("1")) {
                                    errorText.setText("");
                                } else
                                    errorText.setText(responseResult);
                                break;


                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reached when the JSON is malformed or has no responseResult.
                        errorText.setText("Something went wrong...Please try later!");
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                // Hides progress whatever the failure. The toast only goes out when an application
                // context is still available.
                if (getApplicationContext() != null)
                    Toast.makeText(MainActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Stops the OTP countdown so it does not keep ticking after the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing this screen.
            // Returning true consumes the key.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




}
