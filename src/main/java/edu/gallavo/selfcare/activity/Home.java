/*
 * Home screen activity that shows the signed-in user's attendance for the current month, today's
 * punch times, profile details and the approval entries in the navigation drawer. onCreate binds
 * the views, works out the zero-padded month, year and month date list, hides the content behind a
 * progress view, and calls checkNetworkAndLoad. After device, network and install checks pass, it
 * calls loadAttendance(0), which sends form headers built from the LoginModel through Retrofit,
 * decrypts the reply and renders the JSON. The same method with flag 1 performs logout. Approval
 * counts and menu flags are written to SharedPreferences so onResume and updateMenuBadges can
 * redraw drawer titles without a request.
 */
package edu.gallavo.selfcare.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;

import edu.gallavo.selfcare.R;
import edu.gallavo.selfcare.adapter.AttendanceAdapter;
import edu.gallavo.selfcare.constants.ApiConstants;
import edu.gallavo.selfcare.helper.AppUtils;
import edu.gallavo.selfcare.helper.DateHelper;
import edu.gallavo.selfcare.interfaceModel.APIInterface;
import edu.gallavo.selfcare.listener.HomeRefreshListener;
import edu.gallavo.selfcare.model.LoginModel;
import edu.gallavo.selfcare.model.ShiftModel;
import edu.gallavo.selfcare.util.ToolDotProgress;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The header names and fixed values used in loadAttendance (HEADER_TOKEN, ACTION_LOAD,
 * CLIENT_VALUE and the rest) are inherited from ApiConstants by implementing it.
 */
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiConstants {

    public static final int NO_OFFSET = 0;
    /**
     * Holds today's date after onCreate and is handed unchanged to every AttendanceAdapter built
     * in loadAttendance.
     */
    public Calendar calendar;
    /**
     * Filled once in onCreate for the current month and reused by every adapter; it is not rebuilt
     * on refresh, so it stays on the month the activity was created in.
     */
    public ArrayList<String> dates;
    /**
     * Made visible while a load or logout request is pending and hidden again in both onResponse
     * and onFailure.
     */
    public ToolDotProgress progress;
    public RecyclerView recycler;
    public TextView inView, outView, noteView, durationView, headlineView, profileName, dateView, infoView;
    public NestedScrollView scrollView;
    public ImageView profileImage;
    public NavigationView navigationView;
    public CardView attendanceCard;
    /**
     * Cleared and refilled on every successful load. Entry i of the reply's shiftDetails becomes
     * day i + 1.
     */
    public ArrayList<ShiftModel> shiftList;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * month is always two digits (for example "03") and year is four digits. Both are passed as
     * strings to AttendanceAdapter.
     */
    public String month = "", year = "";
    /**
     * Store for the approval counts and the permissionEnable and menuProctorLevEnable flags. Badge
     * redraws in onResume and updateMenuBadges read from here.
     */
    public SharedPreferences prefs;
    /**
     * Session data from the launching intent. Every request header value, the expiry time and the
     * request URL come from this object.
     */
    public LoginModel model;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        progress = findViewById(R.id.progressbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        recycler = findViewById(R.id.home_recycler);
        TextView monthText = findViewById(R.id.month_text);
        inView = findViewById(R.id.in);
        outView = findViewById(R.id.out);
        headlineView = findViewById(R.id.headline);
        scrollView = findViewById(R.id.home_layout);
        durationView = findViewById(R.id.shift_code);
        dateView = findViewById(R.id.shift_date);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        infoView = findViewById(R.id.info);
        attendanceCard = findViewById(R.id.card_att);
        noteView = findViewById(R.id.note);

        shiftList = new ArrayList<>();

        // A marquee only scrolls when the view is single-line and selected. A repeat limit of -1
        // keeps it scrolling indefinitely.
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headlineView.setMarqueeRepeatLimit(-1);
        headlineView.setSingleLine(true);
        headlineView.setSelected(true);

        prefs = getSharedPreferences("VITSELFCARE", MODE_PRIVATE);

        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The activity must be started with a "model" Parcelable extra. Without it, this line or
        // the first read in loadAttendance throws.
        model = intent.getExtras().getParcelable("model");

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as drawer listener and sync its indicator with the drawer state
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Header index 0 is the drawer header that holds the profile picture and name that
        // loadAttendance fills in.
        View headerView = navigationView.getHeaderView(0);
        profileImage = headerView.findViewById(R.id.image_profile);
        profileName = headerView.findViewById(R.id.profile_name);
        navigationView.setNavigationItemSelectedListener(this);
        // The calendar grid has seven columns. Nested scrolling is turned off so the outer
        // NestedScrollView handles all scrolling and the grid expands to its full height.
        recycler.setLayoutManager(new GridLayoutManager(this, 7));
        recycler.setNestedScrollingEnabled(false);

        calendar = Calendar.getInstance();

        int year1 = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12. For example, March gives 2 + 1 =
        // 3, which becomes "03" after the padding below.
        int month = calendar.get(Calendar.MONTH) + 1;

        this.month = Integer.toString(month);
        if (this.month.length() == 1) this.month = "0" + this.month;

        // Converts back to zero-based with month - 1. The calendar ends up on the same date it
        // already held, and the "MMM yyyy" label is formatted from it.
        calendar.set(year1, month - 1, calendar.get(Calendar.DAY_OF_MONTH));
        monthText.setText("Attendance - " + DateFormat.format("MMM yyyy", calendar.getTime()));

        this.year = Integer.toString(year1);
        // Computed before any request so the adapter has the month's dates as soon as the first
        // reply arrives.
        dates = DateHelper.getMonthDates(month, year1, 1, false);

        // The content stays hidden until the first reply. Both onResponse (flag 0) and onFailure
        // make it visible again.
        scrollView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        checkNetworkAndLoad();

        // The refresh listener gets this activity so it can trigger another load. Each response
        // path calls setRefreshing(false) to stop the spinner.
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
    }

    // Only Logout has work behind it: the server's logout, then back to SplashActivity
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Logout reuses the attendance request path with flag 1. Only the action header differs,
        // and the reply is handled by the logout branch in onResponse.
        if (item.getItemId() == R.id.nav_logout) {
            progress.setVisibility(View.VISIBLE);
            loadAttendance(1);
        }
        // The drawer closes for every item, whether or not the item did anything.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * flag 0 loads and renders the home data; any other value sends the logout action. The request
     * is sent only while the session expiry is still in the future. Otherwise the task is cleared
     * and SplashActivity starts.
     */
    public final void loadAttendance(final int flag) {

        Date today = new Date();
        Date expiredDate;

        // expiryTime holds epoch seconds as text and is scaled to milliseconds. For example,
        // "1700000000" becomes 1700000000000 ms. An empty value makes the session count as already
        // expired. Non-numeric text throws NumberFormatException, which is not caught here.
        if (!model.expiryTime.isEmpty()) {
            expiredDate = new Date(Long.parseLong(model.expiryTime) * 1000L);
        } else {
            expiredDate = today;
        }

        Date currentDate = new Date();

        // compareTo returns a negative value only when now is strictly before the expiry. With an
        // empty expiryTime, currentDate is created after today, so the result is never negative
        // and the else branch restarts at SplashActivity.
        if (currentDate.compareTo(expiredDate) < 0) {
            // LinkedHashMap keeps the headers in the order they are put here.
            Map<String, String> map = new LinkedHashMap<>();

            try {
                map.put("Content-Type", "application/x-www-form-urlencoded");
                // Each header name is the Arrays.toString form of its constant array, URL-encoded.
                // The session values from model are put in unencoded, while the action and client
                // values are encoded in the same way as the names.
                map.put(URLEncoder.encode(Arrays.toString(HEADER_TOKEN), "UTF-8"), model.userId);

                if (flag == 0) {
                    map.put(URLEncoder.encode(Arrays.toString(HEADER_ACTION), "UTF-8"), URLEncoder.encode(Arrays.toString(ACTION_LOAD), "UTF-8"));
                } else {
                    map.put(URLEncoder.encode(Arrays.toString(HEADER_ACTION), "UTF-8"), URLEncoder.encode(Arrays.toString(ACTION_LOGOUT), "UTF-8"));
                }

                map.put(URLEncoder.encode(Arrays.toString(HEADER_CUS_NAME), "UTF-8"), model.idToken);
                map.put(URLEncoder.encode(Arrays.toString(HEADER_ARRAY), "UTF-8"), model.appKey);
                map.put(URLEncoder.encode(Arrays.toString(HEADER_CLIENT), "UTF-8"), URLEncoder.encode(Arrays.toString(CLIENT_VALUE), "UTF-8"));
                map.put(URLEncoder.encode(Arrays.toString(HEADER_PASS), "UTF-8"), model.fcmToken);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            APIInterface apiInterface = AppUtils.getApiClient().create(APIInterface.class);
            // Both the header map and the URL taken from the session are passed to getBody.
            Call<String> body = apiInterface.getBody(map, model.redirectUrl);

            // enqueue runs the request off the main thread. On Android, Retrofit delivers
            // onResponse and onFailure on the main thread, which is why the callbacks can touch
            // views directly.
            body.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // body() is null for an unsuccessful HTTP response. The Base64 decode then
                    // throws inside the try below, so decryptedValue stays null and the call is
                    // routed to onFailure.
                    String responseBody = response.body();
                    String decryptedValue = null;

                    // The response body is AES encrypted and Base64 encoded
                    try {
                        // Key and IV are fixed 16-byte strings, which gives AES-128. The server
                        // side must use the same pair with CBC mode and PKCS5 padding, or doFinal
                        // throws and the reply is treated as a failure.
                        IvParameterSpec iv = new IvParameterSpec("RandomInitVector".getBytes("UTF-8"));
                        SecretKeySpec skeySpec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes("UTF-8"), "AES");

                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

                        byte[] original = cipher.doFinal(Base64.decode(responseBody, Base64.NO_WRAP));
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        decryptedValue = new String(original);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    final String msg = decryptedValue;

                    if (getApplicationContext() != null) {
                        if (msg != null) {
                            // Both branches parse the decrypted text as JSON. flag 0 renders the
                            // home screen, and the other branch handles the logout
                            // acknowledgement.
                            if (flag == 0) {
                                // The spinner is stopped and the content shown before parsing. If
                                // a required key is missing and a JSONException is thrown midway,
                                // the views updated up to that point stay as they are and the rest
                                // keep their previous content.
                                swipeRefresh.setRefreshing(false);
                                progress.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                try {
                                    JSONObject jsonObject = new JSONObject(msg);

                                    // An "error" reply replaces the card and the punch, date and
                                    // duration lines with the message. Parsing still continues, so
                                    // the keys read later (such as "name" and "lop") must be
                                    // present too, or the JSONException stops the rest.
                                    if (jsonObject.has("error")) {
                                        String error = jsonObject.getString("error");

                                        infoView.setText(error);
                                        infoView.setVisibility(View.VISIBLE);
                                        attendanceCard.setVisibility(View.GONE);
                                        inView.setVisibility(View.GONE);
                                        outView.setVisibility(View.GONE);
                                        dateView.setVisibility(View.GONE);
                                        durationView.setVisibility(View.GONE);
                                    } else {
                                        attendanceCard.setVisibility(View.VISIBLE);
                                        infoView.setVisibility(View.GONE);
                                        inView.setVisibility(View.VISIBLE);
                                        outView.setVisibility(View.VISIBLE);
                                        dateView.setVisibility(View.VISIBLE);
                                        durationView.setVisibility(View.VISIBLE);
                                    }

                                    // An empty noteTag hides the note view; any other value is
                                    // shown as is.
                                    String noteTagMsg = AppUtils.getJsonString(jsonObject, "noteTag");

                                    if (noteTagMsg.isEmpty()) {
                                        noteView.setVisibility(View.GONE);
                                    } else {
                                        noteView.setVisibility(View.VISIBLE);
                                        noteView.setText(noteTagMsg);
                                    }

                                    // The name fills the first line. The designation and user id
                                    // are then appended on the next line at 90% size in white.
                                    profileName.setText(jsonObject.getString("name") + "\n");
                                    SpannableString ss = new SpannableString(jsonObject.getString("designation") + " - " + model.userId);
                                    ss.setSpan(new RelativeSizeSpan(0.9f), 0, ss.length(), 0);
                                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.white)), 0, ss.length(), 0);
                                    profileName.append(ss);
                                    // "image" carries Base64 image bytes. Glide loads them from
                                    // the byte array, crops them to a circle, and shows user_img
                                    // until they are ready.
                                    byte[] decodedValue = Base64.decode(jsonObject.getString("image"), Base64.DEFAULT);
                                    if (getApplicationContext() != null) {
                                        Glide.with(getApplicationContext()).load(decodedValue).placeholder(R.drawable.user_img).apply(RequestOptions.circleCropTransform()).into(profileImage);
                                    }

                                    // The default is "Date : -" with a bold black dash. When
                                    // current_date is present, setText resets the label before the
                                    // server date is appended, so the dash does not remain.
                                    dateView.setText("Date : ");
                                    SpannableString dash = new SpannableString("-");
                                    dash.setSpan(new ForegroundColorSpan(Color.BLACK), 0, dash.length(), 0);
                                    dash.setSpan(new StyleSpan(Typeface.BOLD), 0, dash.length(), 0);
                                    dateView.append(dash);

                                    if (jsonObject.has("current_date")) {
                                        String cDate = jsonObject.getString("current_date");
                                        dateView.setText("Date : ");
                                        SpannableString dSpannableString = new SpannableString(cDate);
                                        dSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, dSpannableString.length(), 0);
                                        dSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dSpannableString.length(), 0);
                                        dateView.append(dSpannableString);
                                    }

                                    // All six optional entries are hidden first. Each one becomes
                                    // visible again only if its flag is present and true, so an
                                    // entry whose flag is missing stays hidden.
                                    Menu menu = navigationView.getMenu();
                                    MenuItem nav_leave_approval = menu.findItem(R.id.nav_leave_approve);
                                    MenuItem nav_cancel_approval = menu.findItem(R.id.nav_cancel_approve);
                                    MenuItem nav_perm_approval = menu.findItem(R.id.nav_perm_approve);
                                    MenuItem nav_proctor_approval = menu.findItem(R.id.nav_proctor_approve);
                                    MenuItem navWorkload = menu.findItem(R.id.nav_workload);
                                    MenuItem navTimetable = menu.findItem(R.id.nav_timetable);

                                    nav_leave_approval.setVisible(false);
                                    nav_cancel_approval.setVisible(false);
                                    nav_perm_approval.setVisible(false);
                                    nav_proctor_approval.setVisible(false);
                                    navWorkload.setVisible(false);
                                    navTimetable.setVisible(false);

                                    // menuFacultyEnable controls both the workload and timetable
                                    // entries together.
                                    if (jsonObject.has("menuFacultyEnable")) {
                                        boolean menuFacultyEnable = jsonObject.getBoolean("menuFacultyEnable");
                                        navWorkload.setVisible(menuFacultyEnable);
                                        navTimetable.setVisible(menuFacultyEnable);
                                    }

                                    // menuEnable controls the leave, cancellation and permission
                                    // entries. The leave and cancellation counts are read only
                                    // when it is true, while the permission count below is read
                                    // regardless.
                                    if (jsonObject.has("menuEnable")) {
                                        boolean menuEnable = jsonObject.getBoolean("menuEnable");

                                        nav_leave_approval.setVisible(menuEnable);
                                        nav_cancel_approval.setVisible(menuEnable);
                                        nav_perm_approval.setVisible(menuEnable);

                                        if (menuEnable) {
                                            if (jsonObject.has("leave_approval")) {
                                                int leave_approval_count = jsonObject.getInt("leave_approval");
                                                // The count is persisted so onResume and
                                                // updateMenuBadges can redraw the same title later
                                                // without a request.
                                                prefs.edit().putInt("leaveApproval", leave_approval_count).apply();
                                                if (leave_approval_count == 0) {
                                                    nav_leave_approval.setTitle("Leave Approval");
                                                } else {
                                                    String title = "Leave Approval (" + leave_approval_count + ")";
                                                    SpannableString styledTitle = new SpannableString(title);
                                                    // Offset 14 is the length of "Leave Approval", so
                                                    // only the " (n)" suffix turns red and bold. For
                                                    // example, with a count of 3 the title "Leave
                                                    // Approval (3)" is 18 characters long and the span
                                                    // covers indexes 14 to 18.
                                                    styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 14, title.length(), 0);
                                                    styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 14, title.length(), 0);
                                                    nav_leave_approval.setTitle(styledTitle);
                                                }
                                            }

                                            if (jsonObject.has("cancel_approval")) {
                                                int cancel_approval_count = jsonObject.getInt("cancel_approval");
                                                prefs.edit().putInt("cancelApproval", cancel_approval_count).apply();
                                                if (cancel_approval_count == 0) {
                                                    nav_cancel_approval.setTitle("Cancellation Approval");
                                                } else {
                                                    String title = "Cancellation Approval (" + cancel_approval_count + ")";
                                                    SpannableString styledTitle = new SpannableString(title);
                                                    // Offset 21 is the length of "Cancellation
                                                    // Approval", so the span covers only the count
                                                    // suffix.
                                                    styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 21, title.length(), 0);
                                                    styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 21, title.length(), 0);
                                                    nav_cancel_approval.setTitle(styledTitle);
                                                }
                                            }
                                        }
                                    }

                                    if (jsonObject.has("permission_approval")) {
                                        int permission_approval_count = jsonObject.getInt("permission_approval");
                                        // This count is stored and its title set even when
                                        // menuEnable is false; only the entry's visibility depends
                                        // on that flag.
                                        prefs.edit().putInt("permissionApproval", permission_approval_count).apply();
                                        if (permission_approval_count == 0) {
                                            nav_perm_approval.setTitle("Permission Approval");
                                        } else {
                                            String title = "Permission Approval (" + permission_approval_count + ")";
                                            SpannableString styledTitle = new SpannableString(title);
                                            // Offset 19 is the length of "Permission Approval", so
                                            // the span covers only the count suffix.
                                            styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 19, title.length(), 0);
                                            styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 19, title.length(), 0);
                                            nav_perm_approval.setTitle(styledTitle);
                                        }
                                    }

                                    if (jsonObject.has("proctorPenLevApprvl")) {
                                        int proctor_approval_count = jsonObject.getInt("proctorPenLevApprvl");
                                        // The proctee count is always stored when present. The
                                        // visibility of its entry is decided separately, from
                                        // menuProctorLevEnable.
                                        prefs.edit().putInt("proctorApproval", proctor_approval_count).apply();
                                        if (proctor_approval_count == 0) {
                                            nav_proctor_approval.setTitle("Proctee Leave Approval");
                                        } else {
                                            String title = "Proctee Leave Approval (" + proctor_approval_count + ")";
                                            SpannableString styledTitle = new SpannableString(title);
                                            // Offset 22 is the length of "Proctee Leave Approval",
                                            // so the span covers only the count suffix.
                                            styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 22, title.length(), 0);
                                            styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 22, title.length(), 0);
                                            nav_proctor_approval.setTitle(styledTitle);
                                        }
                                    }

                                    // A missing key writes false, so a true value saved by an
                                    // earlier load does not carry over.
                                    if (jsonObject.has("permissionEnable")) {
                                        boolean permissionEnable = jsonObject.getBoolean("permissionEnable");
                                        prefs.edit().putBoolean("permissionEnable", permissionEnable).apply();
                                    } else {
                                        boolean permissionEnable = false;
                                        prefs.edit().putBoolean("permissionEnable", permissionEnable).apply();
                                    }

                                    if (jsonObject.has("menuProctorLevEnable")) {
                                        boolean menuProctorLevEnable = jsonObject.getBoolean("menuProctorLevEnable");
                                        prefs.edit().putBoolean("menuProctorLevEnable", menuProctorLevEnable).apply();
                                    } else {
                                        boolean menuProctorLevEnable = false;
                                        prefs.edit().putBoolean("menuProctorLevEnable", menuProctorLevEnable).apply();
                                    }

                                    // The flag just written above is read back, so the proctee
                                    // entry is visible only when this reply had
                                    // menuProctorLevEnable set to true.
                                    nav_proctor_approval.setVisible(prefs.getBoolean("menuProctorLevEnable", false));

                                    // "lop" is required: getString throws if it is missing. An
                                    // empty value hides the scrolling headline.
                                    String lop = jsonObject.getString("lop");

                                    if (lop.isEmpty()) {
                                        headlineView.setVisibility(View.GONE);
                                    } else {
                                        headlineView.setText(lop);
                                        headlineView.setVisibility(View.VISIBLE);
                                    }

                                    // matches("-") is a whole-string regex match, so only a value
                                    // that is exactly "-" is replaced with the "-:-" placeholder.
                                    JSONObject bioMetric = jsonObject.getJSONObject("bioMetric");
                                    String punchIn = bioMetric.getString("firstPunch");
                                    String punchOut = bioMetric.getString("lastPunch");

                                    if (punchIn.matches("-")) {
                                        punchIn = "-:-";
                                    }

                                    if (punchOut.matches("-")) {
                                        punchOut = "-:-";
                                    }

                                    // Items are turned into ShiftModel entries in array order,
                                    // with day numbers starting at 1. A missing "status" becomes
                                    // an empty string.
                                    JSONArray shiftDetails = jsonObject.getJSONArray("shiftDetails");
                                    shiftList.clear();

                                    for (int i = 0; i < shiftDetails.length(); i++) {
                                        JSONObject shift = shiftDetails.getJSONObject(i);
                                        ShiftModel object = new ShiftModel();
                                        object.day = i + 1;
                                        String shiftCode = shift.getString("shift");
                                        if (shift.has("status"))
                                            object.status = shift.getString("status");
                                        else
                                            object.status = "";
                                        shiftList.add(object);
                                    }

                                    // A new adapter is created on every load, so a refresh fully
                                    // replaces the grid's contents.
                                    AttendanceAdapter adapter = new AttendanceAdapter(Home.this, dates, calendar, month, year, shiftList);
                                    recycler.setAdapter(adapter);

                                    inView.setText("Punch In : ");
                                    SpannableString in = new SpannableString(punchIn);
                                    in.setSpan(new ForegroundColorSpan(Color.BLACK), 0, in.length(), 0);
                                    in.setSpan(new StyleSpan(Typeface.BOLD), 0, in.length(), 0);
                                    inView.append(in);

                                    String duration = "";

                                    String tempIn = "";
                                    String tempOut = "";

                                    // Only a real punch-in time counts. An empty value or the
                                    // "-:-" placeholder leaves tempIn empty, and the duration
                                    // shows "-".
                                    if (!punchIn.isEmpty()) {
                                        if (!punchIn.matches("-:-")) {
                                            tempIn = punchIn;
                                        }
                                    }

                                    if (tempIn.isEmpty()) {
                                        duration = "-";
                                    } else {
                                        if (!punchOut.isEmpty()) {
                                            if (!punchOut.matches("-:-")) {
                                                tempOut = punchOut;
                                            }
                                        }

                                        // When a punch-out exists, the duration is the span
                                        // between the two punches. Otherwise it runs up to "now":
                                        // the server's current_time if present, else the device
                                        // clock.
                                        if (!tempOut.isEmpty()) {
                                            duration = computeDuration(tempIn, tempOut);
                                        } else {
                                            String cTime = "";

                                            if (jsonObject.has("current_time")) {
                                                cTime = jsonObject.getString("current_time");
                                            }

                                            if (cTime.isEmpty()) {
                                                // The fallback must use the same "hh:mm:ss a" US
                                                // pattern that computeDuration parses. Any other
                                                // format makes the parse fail and the duration come
                                                // back empty.
                                                SimpleDateFormat mdformatTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                                                cTime = mdformatTime.format(Calendar.getInstance().getTime());
                                            }

                                            duration = computeDuration(tempIn, cTime);

                                        }
                                    }

                                    durationView.setText("Duration : ");
                                    SpannableString dSS = new SpannableString(duration);
                                    dSS.setSpan(new ForegroundColorSpan(Color.BLACK), 0, dSS.length(), 0);
                                    dSS.setSpan(new StyleSpan(Typeface.BOLD), 0, dSS.length(), 0);
                                    durationView.append(dSS);

                                    outView.setText("Punch Out : ");
                                    SpannableString out = new SpannableString(punchOut);
                                    out.setSpan(new ForegroundColorSpan(Color.BLACK), 0, out.length(), 0);
                                    out.setSpan(new StyleSpan(Typeface.BOLD), 0, out.length(), 0);
                                    outView.append(out);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Logout branch: a response_msg of "success" in any letter case
                                // opens SplashActivity with the action_logout extra. Any other
                                // non-empty message, or a missing key, shows a toast, and an empty
                                // message does nothing.
                                try {
                                    progress.setVisibility(View.GONE);
                                    JSONObject jsonObject = new JSONObject(msg);

                                    if (jsonObject.has("response_msg")) {
                                        String result_msg = jsonObject.getString("response_msg");
                                        if (!result_msg.isEmpty()) {
                                            // matches is a whole-string regex match, so "success"
                                            // must be the entire message after lower-casing.
                                            if (result_msg.toLowerCase().matches("success")) {
                                                Intent intent1 = new Intent(getApplicationContext(), SplashActivity.class);
                                                intent1.putExtra(getString(R.string.action_logout), getString(R.string.action_logout));
                                                startActivity(intent1);
                                            } else {
                                                Toast.makeText(Home.this, "Something went wrong try again.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(Home.this, "Something went wrong try again.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A failed decryption is reported through the same path as a network
                            // failure. The null throwable is never read by onFailure.
                            onFailure(call, null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Resets every busy indicator and reveals the content, which still shows
                    // whatever the last successful load displayed, then shows a toast.
                    swipeRefresh.setRefreshing(false);
                    progress.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    Toast.makeText(Home.this, "Something went wrong try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The new-task and clear-task flags remove this activity and everything else in the
            // task before SplashActivity starts.
            Intent homeIntent = new Intent(this, SplashActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
        }
    }

    /**
     * Redraws the four approval titles from the counts stored in prefs, using the same text and
     * span offsets as loadAttendance, without changing visibility. It does nothing when the
     * navigation view has not been bound yet.
     */
    public void updateMenuBadges() {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            MenuItem nav_leave_approval = menu.findItem(R.id.nav_leave_approve);
            MenuItem nav_cancel_approval = menu.findItem(R.id.nav_cancel_approve);
            MenuItem nav_perm_approval = menu.findItem(R.id.nav_perm_approve);
            MenuItem nav_proctor_approval = menu.findItem(R.id.nav_proctor_approve);

            // A count that was never stored reads as 0 and gives the plain title with no suffix.
            int leave_approval_count = prefs.getInt("leaveApproval", 0);

            if (leave_approval_count == 0) {
                nav_leave_approval.setTitle("Leave Approval");
            } else {
                String title = "Leave Approval (" + leave_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 14, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 14, title.length(), 0);
                nav_leave_approval.setTitle(styledTitle);
            }

            // The stored permission count is shown even when its entry is hidden.
            int permission_approval_count = prefs.getInt("permissionApproval", 0);
            if (permission_approval_count == 0) {
                nav_perm_approval.setTitle("Permission Approval");
            } else {
                String title = "Permission Approval (" + permission_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 19, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 19, title.length(), 0);
                nav_perm_approval.setTitle(styledTitle);
            }

            int cancel_approval_count = prefs.getInt("cancelApproval", 0);
            if (cancel_approval_count == 0) {
                nav_cancel_approval.setTitle("Cancellation Approval");
            } else {
                String title = "Cancellation Approval (" + cancel_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 21, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 21, title.length(), 0);
                nav_cancel_approval.setTitle(styledTitle);
            }

            // The proctee title uses offset 22, the length of "Proctee Leave Approval", so only
            // the count suffix is styled.
            int proctor_approval_count = prefs.getInt("proctorApproval", 0);
            if (proctor_approval_count == 0) {
                nav_proctor_approval.setTitle("Proctee Leave Approval");
            } else {
                String title = "Proctee Leave Approval (" + proctor_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 22, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 22, title.length(), 0);
                nav_proctor_approval.setTitle(styledTitle);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background instead of finishing Home. All other
        // keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pairs with the registration in onResume. The IllegalArgumentException thrown for a
            // receiver that is not registered is caught and only logged.
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The checks run in order: rooted device, network, install source, tamper. Only when all pass
     * is loadAttendance(0) called. The rooted and no-network cases end the swipe refresh with a
     * toast, and the install-source and tamper cases show a warning dialog instead.
     */
    public final void checkNetworkAndLoad() {
        if (!AppUtils.isDeviceRooted()) {
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                if (AppUtils.isInstalledFromPlayStore(getApplicationContext())) {
                    if (!AppUtils.isTampered()) loadAttendance(0);
                    else
                        AppUtils.showAlertDialog(this, "Warning", "Please Download This Mobile Application from Play Store");
                } else {
                    AppUtils.showAlertDialog(this, "Warning", "Please Download This Mobile Application from Play Store");
                }
            } else {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "Check Your Network Connection!..", Toast.LENGTH_SHORT).show();
            }
        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Application will not function for Rooted device.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // CONNECTIVITY_ACTION is broadcast when connectivity changes. The receiver is registered
        // on every resume and unregistered in onPause.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // Redraws the approval titles from prefs with the same logic as updateMenuBadges, so
        // counts saved by another screen appear when returning here.
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            MenuItem nav_leave_approval = menu.findItem(R.id.nav_leave_approve);
            MenuItem nav_cancel_approval = menu.findItem(R.id.nav_cancel_approve);
            MenuItem nav_perm_approval = menu.findItem(R.id.nav_perm_approve);
            MenuItem nav_proctor_approval = menu.findItem(R.id.nav_proctor_approve);

            // A count that was never stored reads as 0 and gives the plain title with no suffix.
            int leave_approval_count = prefs.getInt("leaveApproval", 0);

            if (leave_approval_count == 0) {
                nav_leave_approval.setTitle("Leave Approval");
            } else {
                String title = "Leave Approval (" + leave_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 14, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 14, title.length(), 0);
                nav_leave_approval.setTitle(styledTitle);
            }

            int permission_approval_count = prefs.getInt("permissionApproval", 0);
            if (permission_approval_count == 0) {
                nav_perm_approval.setTitle("Permission Approval");
            } else {
                String title = "Permission Approval (" + permission_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 19, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 19, title.length(), 0);
                nav_perm_approval.setTitle(styledTitle);
            }

            int cancel_approval_count = prefs.getInt("cancelApproval", 0);
            if (cancel_approval_count == 0) {
                nav_cancel_approval.setTitle("Cancellation Approval");
            } else {
                String title = "Cancellation Approval (" + cancel_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 21, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 21, title.length(), 0);
                nav_cancel_approval.setTitle(styledTitle);
            }

            int proctor_approval_count = prefs.getInt("proctorApproval", 0);
            if (proctor_approval_count == 0) {
                nav_proctor_approval.setTitle("Proctee Leave Approval");
            } else {
                String title = "Proctee Leave Approval (" + proctor_approval_count + ")";
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 22, title.length(), 0);
                styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 22, title.length(), 0);
                nav_proctor_approval.setTitle(styledTitle);
            }
        }
    }

    /**
     * Only warns when connectivity is lost. It does not reload the data when the network comes
     * back.
     */
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!AppUtils.isNetworkAvailable(context)) {
                Toast.makeText(getApplicationContext(), "Check Your Network Connection!..", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Parses both times with "hh:mm:ss a" in the US locale and returns whole hours and the
     * remaining minutes. Seconds are dropped. For example, "09:15:00 AM" to "05:40:30 PM" gives
     * 30330000 ms, so minutes are 505 % 60 = 25 and hours are 8, and the result is "8 hr :25 min".
     * A parse failure returns an empty string.
     */
    public final String computeDuration(String inTime, String outTime) {
        String totalDur = "";

        try {
            SimpleDateFormat hhmm = new SimpleDateFormat("hh:mm:ss a", Locale.US);
            Date date1 = hhmm.parse(inTime);
            Date date2 = hhmm.parse(outTime);

            System.out.println(date1);

            // Both times are parsed without a date, so only the time of day counts. An out-time
            // earlier than the in-time gives a negative difference.
            long difference = date2.getTime() - date1.getTime();
            long minute = (difference / (1000 * 60)) % 60;
            long hour = (difference / (1000 * 60 * 60));

            // A negative difference is clamped to zero. For example, -90 minutes gives hour -1 and
            // minute -30, both reset to 0, so the result is "0 hr :0 min".
            if (hour < 0) hour = 0;
            if (minute < 0) minute = 0;

            totalDur = hour + " hr :" + minute + " min";

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return totalDur;
    }
}
