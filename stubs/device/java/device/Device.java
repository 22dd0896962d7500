// Device stand-in: Robolectric plays the phone. It starts ZalrinexApp and MainActivity from the
// launcher intent, pointed at the server replacement, and drives the screen the way a user would
// (read, tap, type, back), plus the parts a phone's system provides (Google's sign-in screen, the
// image picker, opening a link, the notification tray and the push messages that reach the app).
// Tests drive it through the same methods.
package device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalrinex.nativeapp.MainActivity;
import com.zalrinex.nativeapp.PushService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ZalrinexServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Unlike on a phone, the app's main thread never moves on by itself here: each action ends in
 * idle(), which runs the main looper's due work and then draws the window, and this class advances
 * the looper's clock only inside waitMs.
 */
public final class Device {
    public final ZalrinexServer server;
    public ActivityController<MainActivity> controller;
    private android.widget.Toast lastToast;
    private PushService pushService;
    private final Map<Notification, Integer> postOrder = new java.util.IdentityHashMap<>();
    private boolean paused;

    /** Uses the server at serverUrl, or starts one in this process when it is null. */
    public Device(String serverUrl) throws IOException {
        server = serverUrl == null ? ZalrinexServer.start(0, null) : null;
        System.setProperty("zalrinex.server", serverUrl == null ? server.baseUrl() : serverUrl);
        // The receipt validator's stand-in is part of the server replacement.
        System.setProperty("zalrinex.validator", System.getProperty("zalrinex.server"));
    }

    /** Starts the app from the launcher, as a tap on its icon does. */
    public MainActivity launch() {
        // Every Device reports this same ANDROID_ID, where each real phone has its own.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f00d3e7c2b9a4");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ShadowAudioRecord.setSource(new Microphone());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(Device::mediaInfo);
        controller = Robolectric.buildActivity(MainActivity.class, launcher).create().start().postCreate(null).resume().visible();
        return activity();
    }

    public MainActivity activity() {
        return controller.get();
    }

    public void stop() {
        if (server != null) server.stop();
    }

    // ---- time ----

    private static final java.util.Set<ShadowMediaPlayer.State> PLAYING = java.util.EnumSet.of(ShadowMediaPlayer.State.PREPARING,
            ShadowMediaPlayer.State.PREPARED, ShadowMediaPlayer.State.STARTED);

    /** The media players the app made, to know when sound is playing. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    private void idle() {
        // While a sound is starting or playing, frames come only as time passes (wait), so a
        // playing voice message moves on with the clock instead of running to its end in one step.
        ShadowChoreographer.setPaused(players.stream().anyMatch(p -> PLAYING.contains(p.getState())));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen draws the app's window while it is in front, which Robolectric does not.
        if (controller != null && !paused) {
            activity().getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets ms of time pass: the main looper runs its due work while background work finishes. */
    public void waitMs(long ms) {
        // Time passes in 25 ms steps, each one slept for real and added to the main looper's
        // clock, so waitMs(30) lets 50 ms pass, not 30.
        for (long passed = 0; passed < ms; passed += 25) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        idle();
    }

    // ---- reading the screen ----

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    private List<String> describeAll(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<String> lines = new ArrayList<>();
        for (View view : views) {
            if (!shown(view)) continue;
            String line = describe(view);
            if (line != null) lines.add(line);
        }
        return lines;
    }

    private static Dialog dialog() {
        // Only the latest dialog is read; an earlier one still showing beneath it is missed,
        // though a real screen would show both.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return false;
        }
        return true;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        // What a page hides from screen readers as illegible (a blurred list) is not read either.
        if (view instanceof ViewGroup && view.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The visible page top to bottom (texts, hints, buttons, images), then a dialog over it. */
    public List<String> screen() {
        List<String> lines = describeAll(activity().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            lines.add("(dialog)");
            lines.addAll(describeAll(dialog.getWindow().getDecorView()));
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            lines.add("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        return lines;
    }

    private static String describe(View view) {
        String state = view.isEnabled() ? "" : " (disabled)";
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String hint = field.getHint() == null ? "" : field.getHint().toString();
            return "[field " + hint + ": " + field.getText() + "]" + state;
        }
        if (view instanceof RatingBar) return "[rating " + view.getContentDescription() + ": " + Math.round(((RatingBar) view).getRating()) + "]" + state;
        if (view instanceof CompoundButton) {
            CompoundButton toggle = (CompoundButton) view;
            return "[switch " + toggle.getText() + ": " + (toggle.isChecked() ? "on" : "off") + "]" + state;
        }
        if (view instanceof Button) return "[button " + ((Button) view).getText() + "]" + state;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) return null;
            return (view.hasOnClickListeners() ? "[link " + text + "]" : text.toString()) + state;
        }
        CharSequence description = view.getContentDescription();
        if (view instanceof ImageView || view.hasOnClickListeners()) {
            String name = description == null || description.length() == 0 ? "image" : description.toString();
            if (view.hasOnClickListeners()) return "[image button " + name + "]" + state;
            return description == null || description.length() == 0 ? null : "(image " + name + ")";
        }
        return null;
    }

    /** The visible view showing text or described as text (in the dialog when one is up). */
    private View find(String text) {
        return find(text, false);
    }

    /** With onScreen, only a view inside the window counts (not a pager's page beside the one shown). */
    private View find(String text, boolean onScreen) {
        // "TEXT#N" names the N-th button showing TEXT, where several do.
        int nth = text.matches(".*#[0-9]+") ? Integer.parseInt(text.substring(text.lastIndexOf('#') + 1)) : 1;
        if (text.matches(".*#[0-9]+")) text = text.substring(0, text.lastIndexOf('#'));
        List<View> views = new ArrayList<>();
        collect(root(), views);
        View found = null;
        for (View view : views) {
            if (!shown(view) || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) continue;
            CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
            CharSequence description = view.getContentDescription();
            // A nameless image button answers to the word the screen shows for it: "image".
            if ((shown != null && text.contentEquals(shown)) || (description != null && text.contentEquals(description))
                    || ("[image button " + text + "]").equals(describe(view)) || ("[image button " + text + "] (disabled)").equals(describe(view))) {
                // A button wins over a title with the same words.
                if (view.hasOnClickListeners() && --nth == 0) return view;
                if (found == null) found = view;
            }
        }
        if (found != null) return found;
        throw new IllegalArgumentException("nothing on screen shows \"" + text + "\"");
    }

    // ---- acting ----

    /** Clicks the view showing text (or the nearest clickable view around it). */
    public void tap(String text) {
        View view = find(text);
        // A list row gets the list's item click directly, with no touch events, so a click
        // listener set on the row itself is not called as a real tap would call it.
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            idle();
            return;
        }
        View target = view;
        while (target != null && !target.hasOnClickListeners() && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target == null ? view : target).performClick();
        idle();
    }

    /** Long-presses the view showing text (or the nearest view around it that takes a long press). */
    public void press(String text) {
        View target = find(text);
        while (target != null && !target.isLongClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) throw new IllegalArgumentException("nothing around \"" + text + "\" takes a long press");
        target.performLongClick();
        idle();
    }

    /** Drags a finger from right to left across the row showing text, as a swipe does. */
    public void swipe(String text) {
        float y = middle(find(text))[1];
        View root = activity().getWindow().getDecorView();
        float from = root.getWidth() * 0.9f, to = root.getWidth() * 0.1f;
        long start = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = from + (to - from) * step / 10f;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + step * 16L, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 200, android.view.MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    /** Taps twice quickly on the middle of the view showing text (or described as text). */
    public void doubleTap(String text) {
        float[] at = middle(find(text, true));
        long t = android.os.SystemClock.uptimeMillis();
        View root = activity().getWindow().getDecorView();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP};
        long[] times = {0, 50, 150, 200};
        for (int i = 0; i < 4; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(i < 2 ? t : t + 150, t + times[i], actions[i], at[0], at[1], 0));
        }
        idle();
    }

    /** Two fingers on the middle of the view showing text (or described as text) move apart, as a pinch to zoom does. */
    public void pinch(String text) {
        float[] at = middle(find(text, true));
        View root = activity().getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[2];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new android.view.MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        for (int step = 0; step <= 12; step++) {
            float spread = 40 + step * 25;
            coords[0].x = at[0] - spread; coords[0].y = at[1];
            coords[1].x = at[0] + spread; coords[1].y = at[1];
            int action = step == 0 ? android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : step == 12 ? android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : android.view.MotionEvent.ACTION_MOVE;
            if (step == 0) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 + step * 20L, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Types text into the field with that hint (or that text), or sets the stars of the rating bar so described. */
    public void type(String field, String text) {
        View view = null;
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (View v : views) {
            if (v instanceof RatingBar && shown(v) && field.contentEquals(v.getContentDescription())) {
                ((RatingBar) v).setRating(Float.parseFloat(text));
                idle();
                return;
            }
            if (v instanceof EditText && shown(v)) {
                EditText edit = (EditText) v;
                if ((edit.getHint() != null && field.contentEquals(edit.getHint())) || field.contentEquals(edit.getText())) {
                    view = v;
                    break;
                }
            }
        }
        if (view == null) throw new IllegalArgumentException("no field \"" + field + "\"");
        EditText edit = (EditText) view;
        edit.requestFocus();
        // The whole text arrives as one change that replaces what was there, where real typing
        // adds it key by key, so a text watcher sees a single edit.
        edit.setText(text);
        edit.setSelection(edit.getText().length());
        idle();
    }

    /** Scrolls the list (or else the scroll view) on screen to its end, as swiping up to the bottom does. */
    public void scroll() {
        List<View> views = new ArrayList<>();
        collect(root(), views);
        View scroller = null;
        for (View view : views) {
            if (!shown(view)) continue;
            if (view instanceof android.widget.AbsListView) {
                scroller = view;
                break;
            }
            if (scroller == null && view instanceof android.widget.ScrollView) scroller = view;
        }
        if (scroller instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) scroller;
            list.setSelection(list.getCount() - 1);
        } else if (scroller != null) {
            ((android.widget.ScrollView) scroller).fullScroll(View.FOCUS_DOWN);
        } else {
            throw new IllegalStateException("nothing on screen scrolls");
        }
        idle();
    }

    /**
     * Pulls the list on screen down and lets go, as the refresh swipe does. The finger starts on a
     * part of the list that no button covers, since a button takes a touch that starts on it.
     */
    public void pull() {
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (View view : views) {
            if (shown(view) && view instanceof android.widget.AbsListView) {
                int x = view.getWidth() / 2, top = -1;
                for (int y = 1; y < view.getHeight() / 2 && top < 0; y += 4) {
                    if (!onButton((android.view.ViewGroup) view, x, y)) top = y;
                }
                if (top < 0) throw new IllegalStateException("no free place to pull the list from");
                long now = android.os.SystemClock.uptimeMillis();
                int[][] moves = {{android.view.MotionEvent.ACTION_DOWN, top}, {android.view.MotionEvent.ACTION_MOVE, top + view.getHeight() / 4},
                        {android.view.MotionEvent.ACTION_UP, top + view.getHeight() / 2}};
                for (int[] move : moves) {
                    android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, move[0], x, move[1], 0);
                    view.dispatchTouchEvent(event);
                    event.recycle();
                }
                idle();
                return;
            }
        }
        throw new IllegalStateException("no list on screen");
    }

    /** Whether a clickable view inside group covers the point (x, y) of group. */
    private static boolean onButton(android.view.ViewGroup group, int x, int y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || x < child.getLeft() || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) continue;
            if (child.isClickable() || child.isLongClickable()) return true;
            if (child instanceof android.view.ViewGroup && onButton((android.view.ViewGroup) child, x - child.getLeft(), y - child.getTop())) return true;
        }
        return false;
    }

    /** The back key: closes a dialog, else goes to the app. Says whether the app went to the background. */
    @SuppressWarnings("deprecation")
    public boolean back() {
        Dialog dialog = dialog();
        // The shadow's flag stays set once the app went away; cleared, it tells of this back alone.
        org.robolectric.util.ReflectionHelpers.setField(shadowOf((Activity) activity()), "isTaskMovedToBack", false);
        if (dialog != null) dialog.onBackPressed();
        else activity().onBackPressed();
        idle();
        return shadowOf((Activity) activity()).isTaskMovedToBack();
    }

    /** Answers Google's sign-in screen that the app opened with the account email. */
    public void signIn(String email) {
        ShadowActivity.IntentForResult request = nextRequest("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // The answer holds only the email, under authAccount, not the signed-in account that
        // Google's own screen returns.
        shadowOf((Activity) activity()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("authAccount", email));
        idle();
    }

    /** Answers the image picker that the app opened with the image file, or files for a multiple pick. */
    public void pick(File... files) {
        ShadowActivity.IntentForResult request = nextRequest(Intent.ACTION_OPEN_DOCUMENT);
        Intent result = new Intent();
        for (File file : files) {
            // The picker hands back file URIs here, where the system's picker gives content URIs;
            // the resolver is taught to open each one.
            Uri uri = Uri.fromFile(file.getAbsoluteFile());
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            // One file comes as the data, several as clip data, as the system's picker hands them.
            if (files.length == 1) result.setData(uri);
            else if (result.getClipData() == null) result.setClipData(ClipData.newRawUri("images", uri));
            else result.getClipData().addItem(new ClipData.Item(uri));
        }
        shadowOf((Activity) activity()).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
    }

    private ShadowActivity.IntentForResult nextRequest(String action) {
        ShadowActivity.IntentForResult request = shadowOf((Activity) activity()).getNextStartedActivityForResult();
        if (request == null || !action.equals(request.intent.getAction())) {
            throw new IllegalStateException("the app is not waiting for " + action);
        }
        return request;
    }

    /**
     * The intents the app started for other apps since the last call (the share sheet, a store
     * link, a mail; also the picker and sign-in screens it waits on), one line each.
     */
    public List<String> intents() {
        List<String> lines = new ArrayList<>();
        for (Intent intent; (intent = shadowOf((Activity) activity()).getNextStartedActivity()) != null; ) {
            // The permission prompt is the device's own; the device answers it.
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) lines.add("(intent) " + describe(intent));
        }
        return lines;
    }

    private static String describe(Intent intent) {
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && chosen != null) return "share sheet: " + describe(chosen);
        StringBuilder line = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) line.append(' ').append(intent.getData());
        if (intent.getType() != null) line.append(' ').append(intent.getType());
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) line.append(": ").append(intent.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' '));
        return line.toString();
    }

    /** Answers the permission request the app opened: granted when yes, else denied. */
    public void grant(boolean yes) {
        ShadowActivity.IntentForResult request = nextRequest("android.content.pm.action.REQUEST_PERMISSIONS");
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (yes) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            results[i] = yes ? 0 : -1;
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf((Activity) activity()).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle();
    }

    /**
     * The microphone: a 440 Hz tone whose loudness swells and fades, delivered in real time, so
     * a recording lasts as long as the time that passes.
     */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            try {
                Thread.sleep(size * 1000L / 44100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            for (int i = 0; i < size; i++, sample++) {
                double loudness = 0.5 + 0.5 * Math.sin(sample * 2 * Math.PI / 44100 * 1.5);
                buffer[offset + i] = (short) (12000 * loudness * Math.sin(sample * 2 * Math.PI * 440 / 44100));
            }
            return size;
        }
    }

    /** What the media player finds at a data source: a WAV file's length, read from the file or the server. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String address = (String) field.get(source);
            byte[] wav;
            if (address.startsWith("http")) {
                try (java.io.InputStream in = new java.net.URL(address).openStream()) {
                    wav = in.readAllBytes();
                }
            } else {
                wav = java.nio.file.Files.readAllBytes(new File(address).toPath());
            }
            java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // Anything but a WAV file gets no media info, while a real player plays other formats
            // too.
            if (wav.length < 44 || header.getInt(0) != 0x46464952) return null;
            int bytesPerSecond = header.getInt(28);
            int duration = (int) ((wav.length - 44) * 1000L / bytesPerSecond);
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
            // Playback reaches the end only once its length has passed.
            info.scheduleEventAtOffset(duration, (player, shadow) -> { });
            return info;
        } catch (IOException | ReflectiveOperationException e) {
            return null;
        }
    }

    /** Opens a link with the app, as tapping it elsewhere does. */
    public void link(String uri) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        idle();
    }

    /** Opens the page of a route as the app's own pushPage does, for routes no screen opens (quiz, teaser, friends). */
    public void route(String name, String id) {
        activity().pushPage(name, id, null, false);
        idle();
    }

    // ---- the activity's life and the notification tray ----

    /** The app leaves the screen (home key): the activity is paused and stopped. */
    public void pause() {
        if (paused) return;
        // No onSaveInstanceState is called here, though a real phone calls it as the app goes to
        // the background.
        controller.pause().stop();
        paused = true;
        idle();
    }

    /** The app comes back on screen. */
    public void resume() {
        if (!paused) return;
        controller.restart().resume();
        paused = false;
        idle();
    }

    /** The system recreates the activity (a configuration change): it saves and restores its state. */
    public void recreate() {
        controller.recreate();
        idle();
    }

    /** Delivers a data message to the app's messaging service, as the push server does. */
    public void push(Map<String, String> data) {
        if (pushService == null) pushService = Robolectric.setupService(PushService.class);
        pushService.onMessageReceived(new RemoteMessage(data, null));
        idle();
        posted();
    }

    /** The system switch for the app's notifications. */
    public void notifications(boolean enabled) {
        shadowOf(notificationManager()).setNotificationsEnabled(enabled);
    }

    private static NotificationManager notificationManager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** The notifications in the tray, the latest last: channel, id, title and text. */
    public List<String> tray() {
        List<String> lines = new ArrayList<>();
        for (StatusBarNotification posted : posted()) {
            Notification n = posted.getNotification();
            lines.add(n.getChannelId() + " #" + posted.getId() + " " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return lines;
    }

    /** The tray in the order the notifications were posted; a replaced one counts as posted anew. */
    private List<StatusBarNotification> posted() {
        List<StatusBarNotification> list = new ArrayList<>(List.of(notificationManager().getActiveNotifications()));
        for (StatusBarNotification posted : list) postOrder.putIfAbsent(posted.getNotification(), postOrder.size());
        list.sort((a, b) -> Integer.compare(postOrder.get(a.getNotification()), postOrder.get(b.getNotification())));
        return list;
    }

    /** The analytics events the app logged, oldest first. */
    public List<String> analytics() {
        return logged("FirebaseAnalytics");
    }

    /** The ad loads the app asked the Mobile Ads stand-in for, with their format and result, oldest first. */
    public List<String> ads() {
        return logged("MobileAds");
    }

    private static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    /** Taps the latest notification in the tray: its intent starts, and it leaves the tray when it auto-cancels. */
    public void open() {
        List<StatusBarNotification> list = posted();
        if (list.isEmpty()) throw new IllegalStateException("the tray is empty");
        StatusBarNotification latest = list.get(list.size() - 1);
        Notification n = latest.getNotification();
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) notificationManager().cancel(latest.getTag(), latest.getId());
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        // The intent goes to the running activity (single top), which comes to the front.
        if (paused) controller.restart();
        controller.newIntent(intent);
        if (paused) controller.resume();
        paused = false;
        idle();
    }

    /** Saves a picture of the window, with a dialog drawn over it, dimmed, when one is up. */
    public void shot(File file) throws IOException {
        View decor = activity().getWindow().getDecorView();
        // A window not yet laid out is drawn at 720 by 1280, whatever the phone's real screen
        // size.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            // The dialog is drawn at nine tenths of the width and centred over a dimmed page,
            // rather than where the system's window manager would lay it out.
            int boxWidth = width * 9 / 10;
            box.measure(View.MeasureSpec.makeMeasureSpec(boxWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            box.layout(0, 0, boxWidth, box.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate((width - boxWidth) / 2f, (height - box.getMeasuredHeight()) / 2f);
            box.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
