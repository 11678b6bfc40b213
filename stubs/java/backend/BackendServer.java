// Stand-in for the app's backend server: login screen, login services and home actions over HTTP, AES-encrypted answers.
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import edu.gallavo.selfcare.constants.ApiConstants;

import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendServer implements ApiConstants {
    /** Where the login screen sends the app next (its redirectUrl). */
    public static final String API_URL = BASE_URL + "selfcare/api";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.US);

    private final HttpServer server;
    private final PrintStream log;
    private final Map<String, JSONObject> employees = new LinkedHashMap<>();
    private final Set<String> verified = new HashSet<>(); // "empId|device"
    private final Map<String, String> otps = new HashMap<>(); // "empId|device" -> OTP
    private final SecureRandom random = new SecureRandom();

    private BackendServer(PrintStream log) throws Exception {
        this.log = log;
        JSONArray list = new JSONObject(new String(read("employees.json"), UTF_8)).getJSONArray("employees");
        for (int i = 0; i < list.length(); i++) {
            employees.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        URI base = URI.create(BASE_URL);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(PrintStream log) throws Exception {
        BackendServer backend = new BackendServer(log);
        backend.server.start();
        log.println("Backend listening at " + BASE_URL);
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(System.out);
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            StringBuilder line = new StringBuilder(exchange.getRequestMethod() + " " + path);
            form.forEach((k, v) -> line.append(' ').append(plain(k)).append('=')
                    .append(plain(k).equals("password") ? "***" : plain(v)));
            log.println(line);
            boolean api = path.equals(URI.create(API_URL).getPath());
            JSONObject answer;
            String key;
            if (path.equals("/selfcare/mobileAppLoginScreen")) {
                answer = loginScreen(form);
                key = "YOUR_AES_KEY_16B";
            } else if (api && form.containsKey(n(SERVICE_ID))) {
                answer = service(form);
                key = "YOUR-16-BYTE-KEY";
            } else if (api && form.containsKey(n(HEADER_ACTION))) {
                answer = action(form);
                key = "AES_KEY_16_BYTES";
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                    new IvParameterSpec("RandomInitVector".getBytes(UTF_8)));
            byte[] body = Base64.getEncoder().encode(cipher.doFinal(answer.toString().getBytes(UTF_8)));
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace(log);
        } finally {
            exchange.close();
            log.flush();
        }
    }

    /** SplashActivity.sendAuthRequest: is the Google account an employee, and is this device verified? */
    private JSONObject loginScreen(Map<String, String> form) throws Exception {
        JSONObject answer = new JSONObject();
        if (!n(valueName1).equals(form.get(n(keyName1))) || !n(valueName2).equals(form.get(n(keyName2)))) {
            return answer.put("responseType", "Unsupported client");
        }
        JSONObject employee = null;
        String email = email(form.get(n(idTokenKey)));
        for (JSONObject e : employees.values()) {
            if (e.getString("email").equalsIgnoreCase(email)) employee = e;
        }
        if (employee == null) return answer.put("responseType", "This account is not registered");
        String id = employee.getString("id");
        if (verified.contains(id + "|" + form.getOrDefault(n(fcmTokenKey), ""))) {
            answer.put("responseType", "1").put("validation", new JSONObject().put("userName", id));
        } else {
            answer.put("responseType", "0");
        }
        return answer.put("redirectUrl", API_URL)
                .put("tokenExpirationTimestamp", String.valueOf(Instant.now().getEpochSecond() + 3600));
    }

    /** MainActivity.callApi: password login, OTP login, OTP resend, app status. */
    private JSONObject service(Map<String, String> form) throws Exception {
        JSONObject answer = new JSONObject();
        String service = form.get(n(SERVICE_ID));
        JSONObject employee = employees.get(form.getOrDefault(n(USER_ID), "").trim().toUpperCase(Locale.ROOT));
        String result;
        if (!n(APP_ID_VALUE).equals(form.get(n(APP_ID)))) {
            result = "Unsupported client";
        } else if (service.equals(n(CHECK_APP_STATUS))) {
            result = "1";
        } else if (employee == null) {
            result = "Invalid User";
        } else {
            String id = employee.getString("id");
            String slot = id + "|" + form.getOrDefault(n(DEVICE_KEY), "");
            if (service.equals(n(LOGIN))) {
                result = employee.getString("password").equals(form.get(n(PASSWORD))) ? issueOtp(id, slot, "1") : "0";
            } else if (service.equals(n(LOGIN_WITH_OTP))) {
                String otp = otps.get(slot);
                if (otp != null && otp.equals(form.get(n(OTP)))) {
                    otps.remove(slot);
                    verified.add(slot);
                    answer.put("responseEmpId", id);
                    result = "1";
                } else {
                    result = "Invalid OTP";
                }
            } else if (service.equals(n(RESEND_OTP))) {
                result = otps.containsKey(slot) ? issueOtp(id, slot, "3") : "Please sign in again";
            } else {
                result = "Unknown service";
            }
        }
        return answer.put("responseResult", result);
    }

    private String issueOtp(String id, String slot, String result) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(slot, otp);
        log.println("OTP for " + id + ": " + otp);
        return result;
    }

    /** Home.loadAttendance: the day's attendance page, or logout. */
    private JSONObject action(Map<String, String> form) throws Exception {
        JSONObject answer = new JSONObject();
        String id = form.getOrDefault(n(HEADER_TOKEN), "");
        String slot = id + "|" + form.getOrDefault(n(HEADER_PASS), "");
        JSONObject e = employees.get(id);
        if (!n(CLIENT_VALUE).equals(form.get(n(HEADER_CLIENT)))) return answer.put("error", "Unsupported client");
        if (n(ACTION_LOGOUT).equals(form.get(n(HEADER_ACTION)))) {
            return answer.put("response_msg", verified.remove(slot) ? "success" : "Not signed in");
        }
        if (e == null || !verified.contains(slot)) return answer.put("error", "Session expired. Please sign in again.");
        answer.put("name", e.getString("name")).put("designation", e.getString("designation"))
                .put("image", Base64.getEncoder().encodeToString(read(e.getString("photo"))))
                .put("lop", e.optString("headline"));
        if (!e.optString("note").isEmpty()) answer.put("noteTag", e.getString("note"));
        for (String group : new String[] {"menus", "approvals"}) {
            JSONObject values = e.getJSONObject(group);
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String k = keys.next();
                answer.put(k, values.get(k));
            }
        }
        if (!e.getBoolean("attendance")) return answer.put("error", "No attendance records found for " + id);

        LocalDate today = LocalDate.now();
        LocalTime now = LocalTime.now();
        JSONObject shift = e.getJSONObject("shift");
        LocalTime in = LocalTime.parse(shift.getString("start")).plusMinutes(e.getInt("punchInOffsetMinutes"));
        LocalTime out = LocalTime.parse(shift.getString("end")).plusMinutes(e.getInt("punchOutOffsetMinutes"));
        JSONArray days = new JSONArray();
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            LocalDate date = today.withDayOfMonth(d);
            String status;
            if (has(e.getJSONArray("weeklyOffs"), date.getDayOfWeek().name())) {
                status = "WO";
            } else if (has(e.getJSONArray("leaveDays"), String.valueOf(d))) {
                status = "L";
            } else if (date.isBefore(today) || date.equals(today) && !now.isBefore(in)) {
                status = "P";
            } else {
                status = "";
            }
            days.put(new JSONObject().put("shift", status.equals("WO") ? "WO" : shift.getString("code")).put("status", status));
        }
        boolean present = days.getJSONObject(today.getDayOfMonth() - 1).getString("status").equals("P");
        return answer.put("current_date", today.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))
                .put("current_time", now.format(TIME))
                .put("bioMetric", new JSONObject().put("firstPunch", present ? in.format(TIME) : "-")
                        .put("lastPunch", present && !now.isBefore(out) ? out.format(TIME) : "-"))
                .put("shiftDetails", days);
    }

    /** The e-mail in the payload of a "header.payload.signature" id token, or "". */
    private static String email(String token) {
        try {
            String payload = token.split("\\.")[1].replace('+', '-').replace('/', '_');
            return new JSONObject(new String(Base64.getUrlDecoder().decode(payload), UTF_8)).optString("email");
        } catch (Exception e) {
            return "";
        }
    }

    /** The form as the app sent it: names and most values URL-encoded, some raw. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static boolean has(JSONArray list, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (list.opt(i).toString().equals(value)) return true;
        }
        return false;
    }

    private static String n(char[] name) {
        return Arrays.toString(name);
    }

    private static String plain(String s) {
        return s.startsWith("[") && s.endsWith("]") ? s.substring(1, s.length() - 1).replace(", ", "") : s;
    }

    private static byte[] read(String file) throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + file)) {
            return in.readAllBytes();
        }
    }
}
