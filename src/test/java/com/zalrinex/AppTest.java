package com.zalrinex;

import android.app.Activity;

import com.zalrinex.nativeapp.MainActivity;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app on the device stand-in against an in-process server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected Device device;

    @Before
    public void startServer() throws IOException {
        device = new Device(null);
    }

    @After
    public void stopServer() {
        device.stop();
    }

    protected MainActivity app() {
        return device.activity();
    }

    /** The route name of the page on top. */
    protected String page() {
        return app().getTopPage().route.optString("name");
    }

    protected boolean shows(String text) {
        return device.screen().stream().anyMatch(line -> line.contains(text));
    }

    /** Starts the app, waits for setup and agrees to the terms. */
    protected void welcome() {
        device.launch();
        device.waitMs(1000);
        device.tap("I Agree");
    }

    /** Signs in with Google as email from the welcome page. */
    protected void googleSignIn(String email) {
        device.tap("Sign in with google");
        device.signIn(email);
        device.waitMs(1000);
    }

    /** A server user with a complete profile; returns [userId, token]. */
    protected String[] user(String email, String username) throws Exception {
        JSONArray reply = new JSONArray(call("googleAuth", "", "", "access_token", "gtoken:" + email));
        String userId = reply.getString(0), token = reply.getString(1);
        String jpeg = Base64.getEncoder().encodeToString(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        post("createProfile", userId, token, "photo", jpeg, "age", "30", "gender", "male", "username", username);
        return new String[] {userId, token};
    }

    /** Gives email's account a password through the server's password reset, and returns it. */
    protected String password(String email) throws IOException {
        call("resetPassword", "", "", "email", email);
        List<String> outbox = device.server.outbox();
        String mail = outbox.get(outbox.size() - 1);
        return mail.substring(mail.lastIndexOf('=') + 1);
    }

    protected String call(String action, String userId, String token, String... params) throws IOException {
        StringBuilder query = new StringBuilder("api/?action=").append(action).append("&userId=").append(userId).append("&token=").append(token);
        for (int i = 0; i < params.length; i += 2) {
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        return read((HttpURLConnection) new URL(device.server.baseUrl() + query).openConnection());
    }

    protected String post(String action, String userId, String token, String... fields) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(device.server.baseUrl() + "api/?action=" + action + "&userId=" + userId + "&token=" + token).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--b0\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        body.append("--b0--\r\n");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** A small JPEG file, as the image picker hands out. */
    protected static File jpeg() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    protected boolean wentToBackground() {
        return shadowOf((Activity) app()).isTaskMovedToBack();
    }
}
