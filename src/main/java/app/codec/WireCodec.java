package app.codec;

/*
import android.os.Build;
*/
/*
import android.os.Parcel;
*/
/*
import android.os.Parcelable;
*/
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
/*
import android.webkit.WebView;
*/
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/*
import app.ads.SwitchTask;
*/

/*
import app.async.DeferredImpl;
*/

/*
import app.core.CoreUtils;
*/

import kotlin.jvm.functions.Function0;
/*
import app.functions.OneArgAction;
*/

import json.JsonUtil;

/*
import app.logging.LogEntry;
*/
/*
import app.logging.LogRecord;
*/
/*
import app.logging.Logging;
*/

/*
import app.model.Envelope;
*/

/*
import app.ui.ActionFunction;
*/
import app.ui.BlockUserAction;
import app.ui.DispatchTask;
import app.ui.ProfileOpenAction;
import app.ui.RoutePage;
import app.ui.TabBarLayout;

/*
import app.util.ColorUtil;
*/

import views.ViewFactory;

/*
import com.google.android.gms.internal.auth.b_2;
*/
/*
import com.google.android.gms.internal.measurement.c5_2;
*/
import com.google.android.gms.internal.play_billing.t1_2;
/*
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageSchema;
import com.google.crypto.tink.shaded.protobuf.Schema;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite;
import com.google.crypto.tink.shaded.protobuf.x;
import com.google.crypto.tink.shaded.protobuf.z;
*/
import com.zalrinex.nativeapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/*
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
*/
/*
import java.util.Collections;
*/
import java.util.List;
/*
import java.util.Set;
*/

/*
import m.k_2;
*/

import org.json.JSONObject;

import kotlin.Pair;

public abstract class WireCodec {
    public final int kind;

    public WireCodec(int kind) {
        this.kind = kind;
    }

    public static final TabBarLayout showPicker(RoutePage page, List list, String selected) {
        Intrinsics.checkNotNullParameter(selected, "selected");
        TabBarLayout tabBarLayout = new TabBarLayout(page.activity, list, selected);
        t1_2.d(page.getContainer(), tabBarLayout, -3, -3);
        return tabBarLayout;
    }

    // library code merged into this class that nothing in the app calls
    /*
    public abstract CoreUtils createCipher(int mode, byte[] key) throws InvalidKeyException;

    public abstract long getSize();

    @Override
    public String toString() {
        // Kind 7 is assumed to be an Envelope, so the cast fails for any other subclass
        // constructed with 7.
        switch (this.kind) {
            case 7:
                return ((Envelope) this).value.toString();
            default:
                return super.toString();
        }
    }
    */

    /**
     * A non-zero int written before the object marks it as present, and zero decodes as null.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static final void logFine(LogEntry logEntry, LogRecord logRecord, String text) {
        // Padding to 22 characters lines up the message column across log lines.
        String padded = String.format("%-22s", text);
        Logging.logger.fine(logRecord.name + " " + padded + ": " + logEntry.message);
    }

    public static void appendValue(StringBuilder sb, Object obj, OneArgAction transform) throws IOException {
        if (transform != null) {
            sb.append((CharSequence) transform.invoke(obj));
            return;
        }
        // A null value appends the text "null", and a Character is appended as one char rather
        // than through toString.
        if (obj == null || (obj instanceof CharSequence)) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) obj.toString());
        }
    }

    public static k_2 wrapCallback(DeferredImpl deferredImpl) {
        return CoreUtils.toFuture(new SwitchTask(5, deferredImpl));
    }
    */

    public static final void showBlockReportMenu(final RoutePage page, final String userId, final Function0 actionFunction) {
        MainActivity mainActivity = page.activity;
        Pair[] entries = new Pair[2];
        entries[0] = new Pair("block", new BlockUserAction(page, actionFunction, userId));
        final int i = 10;
        entries[1] = new Pair("report", new DispatchTask(page, i, userId));
        t1_2.showActionSheet(mainActivity, kotlin.collections.CollectionsKt.listOf(entries));
    }

    /**
     * The upper bound is fixed at 1073741823 (2^30 - 1). For example, clampLength(5, 10) returns
     * 10.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int clampLength(int value, int min) {
        if (!(min <= 1073741823)) {
            throw new IllegalArgumentException(JsonUtil.format("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), 1073741823));
        }
        return Math.min(Math.max(value, min), 1073741823);
    }

    public static int readBytes(byte[] data, int position, c5_2 registers) throws InvalidProtocolBufferException {
        int next = readVarint32(data, position, registers);
        int length = registers.a;
        if (length < 0) {
            throw InvalidProtocolBufferException.c();
        }
        // This checks against the end of the array rather than a message limit. An empty field
        // gets the shared empty ByteString instead of a fresh copy.
        if (length > data.length - next) {
            throw InvalidProtocolBufferException.e();
        }
        if (length == 0) {
            registers.c = ByteString.b_3;
            return next;
        }
        registers.c = ByteString.e(data, next, length);
        return next + length;
    }
    */

    /**
     * No bounds check is done here, so the caller must make sure 4 bytes remain. For example,
     * bytes 01 02 03 04 give 0x04030201.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int readLittleEndianInt(int position, byte[] data) {
        return (data[position + 3] & 255) << 24 | (data[position] & 255) | ((data[position + 1] & 255) << 8) | ((data[position + 2] & 255) << 16);
    }
    */

    /**
     * No bounds check is done here, so the caller must make sure 8 bytes remain.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static long readLittleEndianLong(int position, byte[] data) {
        return (data[position] & 255L) | ((data[position + 1] & 255L) << 8) | ((data[position + 2] & 255L) << 16) | ((data[position + 3] & 255L) << 24) | ((data[position + 4] & 255L) << 32) | ((data[position + 5] & 255L) << 40) | ((data[position + 6] & 255L) << 48) | ((data[position + 7] & 255L) << 56);
    }

    public static int readRepeatedMessage(Schema schema, int tag, byte[] data, int position, int limit, z list, c5_2 registers) throws InvalidProtocolBufferException {
        Object message = schema.d();
        int next = parseLengthPrefixedMessage(message, schema, data, position, limit, registers);
        schema.b(message);
        registers.c = message;
        list.add(message);
        // Like the int list reader, this stops at the first foreign tag and returns the offset of
        // that tag, not the offset after it.
        while (next < limit) {
            int afterTag = readVarint32(data, next, registers);
            if (tag != registers.a) {
                break;
            }
            Object nextMessage = schema.d();
            next = parseLengthPrefixedMessage(nextMessage, schema, data, afterTag, limit, registers);
            schema.b(nextMessage);
            registers.c = nextMessage;
            list.add(nextMessage);
        }
        return next;
    }

    public static int skipField(int tag, byte[] data, int position, int limit, UnknownFieldSetLite unknownFields, c5_2 registers) throws InvalidProtocolBufferException {
        if ((tag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        // Wire types follow the protobuf encoding: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3
        // group start, 5 fixed 32-bit. Field number zero is rejected before any bytes are read.
        int wireType = tag & 7;
        if (wireType == 0) {
            int next = readVarint64(data, position, registers);
            unknownFields.d(tag, Long.valueOf(registers.b));
            return next;
        }
        if (wireType == 1) {
            unknownFields.d(tag, Long.valueOf(readLittleEndianLong(position, data)));
            return position + 8;
        }
        if (wireType == 2) {
            int next = readVarint32(data, position, registers);
            int length = registers.a;
            if (length < 0) {
                throw InvalidProtocolBufferException.c();
            }
            if (length > data.length - next) {
                throw InvalidProtocolBufferException.e();
            }
            if (length == 0) {
                unknownFields.d(tag, ByteString.b_3);
            } else {
                unknownFields.d(tag, ByteString.e(data, next, length));
            }
            return next + length;
        }
        // Any other wire type throws here, including 4 (end group) when it appears outside a group
        // this method opened.
        if (wireType != 3) {
            if (wireType == 5) {
                unknownFields.d(tag, Integer.valueOf(readLittleEndianInt(position, data)));
                return position + 4;
            }
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        // Start of a group: skip nested fields until the matching end-group tag.
        UnknownFieldSetLite group = UnknownFieldSetLite.c();
        // The end tag keeps the field number and swaps the wire type for 4. For example, tag 11
        // (field 1, type 3) expects end tag 12.
        int endGroupTag = (tag & (-8)) | 4;
        // The depth counter is shared with message parsing, so groups and nested messages together
        // are capped at 100 levels.
        registers.d++;
        if (registers.d >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int lastTag = 0;
        while (position < limit) {
            position = readVarint32(data, position, registers);
            lastTag = registers.a;
            if (lastTag == endGroupTag) {
                break;
            }
            position = skipField(lastTag, data, position, limit, group, registers);
        }
        registers.d--;
        // Running out of input before the matching end tag leaves lastTag unequal to endGroupTag,
        // so a truncated group throws instead of being kept.
        if (position > limit || lastTag != endGroupTag) {
            throw InvalidProtocolBufferException.d();
        }
        unknownFields.d(tag, group);
        return position;
    }
    */

    /**
     * firstByte has already been consumed and position points at the second byte. Each byte adds 7
     * bits. For example, 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int readVarint32Slow(int firstByte, int position, c5_2 registers, byte[] data) {
        int result = firstByte & 127;
        int next = position + 1;
        byte b1 = data[position];
        if (b1 >= 0) {
            registers.a = result | (b1 << 7);
            return next;
        }
        result |= (b1 & 127) << 7;
        byte b2 = data[next++];
        if (b2 >= 0) {
            registers.a = result | (b2 << 14);
            return next;
        }
        result |= (b2 & 127) << 14;
        byte b3 = data[next++];
        if (b3 >= 0) {
            registers.a = result | (b3 << 21);
            return next;
        }
        result |= (b3 & 127) << 21;
        byte b4 = data[next++];
        if (b4 >= 0) {
            // The fifth byte is shifted by 28, so only its low 4 bits fit in the int and the rest
            // are dropped.
            registers.a = result | (b4 << 28);
            return next;
        }
        result |= (b4 & 127) << 28;
        // Skip the remaining continuation bytes of an over-long varint.
        while (data[next++] < 0) {
        }
        registers.a = result;
        return next;
    }

    public static int readVarint32(byte[] data, int position, c5_2 registers) {
        int next = position + 1;
        byte b = data[position];
        if (b >= 0) {
            registers.a = b;
            return next;
        }
        return readVarint32Slow(b, next, registers, data);
    }
    */

    /**
     * Each element is preceded by its own copy of the tag. The loop stops at the first different
     * tag and returns the position before that tag, so the caller reads it again.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int readPackedInt32s(int tag, byte[] data, int position, int limit, z list, c5_2 registers) {
        x intList = (x) list;
        int next = readVarint32(data, position, registers);
        intList.b(registers.a);
        while (next < limit) {
            int afterTag = readVarint32(data, next, registers);
            if (tag != registers.a) {
                break;
            }
            next = readVarint32(data, afterTag, registers);
            intList.b(registers.a);
        }
        return next;
    }
    */

    /**
     * The result goes to registers.b, not registers.a. No byte count is enforced, so reading stops
     * only at the first byte with its top bit clear.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int readVarint64(byte[] data, int position, c5_2 registers) {
        int next = position + 1;
        long first = data[position];
        if (first >= 0) {
            registers.b = first;
            return next;
        }
        int pos = position + 2;
        byte b = data[next];
        long result = (first & 127L) | ((long) (b & 127) << 7);
        int shift = 7;
        while (b < 0) {
            b = data[pos];
            shift += 7;
            result |= (long) (b & 127) << shift;
            pos++;
        }
        registers.b = result;
        return pos;
    }

    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The class is loaded without initialization from the WebView provider's loader, because
        // it is not on the app's own class path.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, getWebViewClassLoader()).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }
    */

    /**
     * Each unit rounds half away from zero, because Java division truncates toward zero, so
     * negative values subtract the half-unit. The 999500 thresholds make values that would round
     * to 1000 µs show as 1 ms. For example, 1500000 ns gives "  2 ms". The trailing space after
     * "s" keeps its width equal to the two-letter units.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static final String formatDuration(long nanos) {
        return String.format("%6s", nanos <= -999500000 ? ((nanos - 500000000) / 1000000000) + " s " : nanos <= -999500 ? ((nanos - 500000) / 1000000) + " ms" : nanos <= 0 ? ((nanos - 500) / 1000) + " µs" : nanos < 999500 ? ((nanos + 500) / 1000) + " µs" : nanos < 999500000 ? ((nanos + 500000) / 1000000) + " ms" : ((nanos + 500000000) / 1000000000) + " s ");
    }
    */

    /**
     * Returns the last element of start, start+step, ... that does not pass end. The double modulo
     * keeps remainders non-negative, because Java % follows the sign of the dividend. For example,
     * (0, 10, 3) gives 9, and (10, 0, -3) gives 1.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static final int roundToStep(int start, int end, int step) {
        if (step > 0) {
            if (start >= end) {
                return end;
            }
            int endMod = end % step;
            if (endMod < 0) {
                endMod += step;
            }
            int startMod = start % step;
            if (startMod < 0) {
                startMod += step;
            }
            int diff = (endMod - startMod) % step;
            if (diff < 0) {
                diff += step;
            }
            return end - diff;
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) {
            return end;
        }
        int negStep = -step;
        int startMod = start % negStep;
        if (startMod < 0) {
            startMod += negStep;
        }
        int endMod = end % negStep;
        if (endMod < 0) {
            endMod += negStep;
        }
        int diff = (startMod - endMod) % negStep;
        if (diff < 0) {
            diff += negStep;
        }
        return end + diff;
    }

    public static ClassLoader getWebViewClassLoader() {
        // From API 28 this uses the public method. Older versions reach the WebView factory
        // through reflection and take its class loader, and reflective failures are rethrown
        // unchecked.
        if (Build.VERSION.SDK_INT >= 28) {
            return WebView.getWebViewClassLoader();
        }
        try {
            Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
    */

    /**
     * There is no length prefix. The schema reads until endGroupTag, and the depth counter limits
     * nesting as in length-prefixed parsing.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int parseGroup(Object message, Schema schema, byte[] data, int position, int limit, int endGroupTag, c5_2 registers) throws InvalidProtocolBufferException {
        MessageSchema messageSchema = (MessageSchema) schema;
        if (++registers.d >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = messageSchema.E(message, data, position, limit, endGroupTag, registers);
        registers.d--;
        registers.c = message;
        return end;
    }
    */

    /**
     * The one-byte length case is handled inline, and only longer lengths go through the slow
     * varint path. The message body is parsed within [start, end) only, so it cannot read past its
     * declared length.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public static int parseLengthPrefixedMessage(Object message, Schema schema, byte[] data, int position, int limit, c5_2 registers) throws InvalidProtocolBufferException {
        int start = position + 1;
        int length = data[position];
        if (length < 0) {
            start = readVarint32Slow(length, start, registers, data);
            length = registers.a;
        }
        // The length is checked against limit, the end of the enclosing message, not against the
        // array end.
        if (length < 0 || length > limit - start) {
            throw InvalidProtocolBufferException.e();
        }
        if (++registers.d >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = start + length;
        schema.g(message, data, start, end, registers);
        registers.d--;
        registers.c = message;
        return end;
    }
    */

    public static final FrameLayout buildProfileCard(final RoutePage page, final JSONObject item, String caption, final Function0 actionCallback) {
        Intrinsics.checkNotNullParameter(item, "item");
        MainActivity mainActivity = page.activity;
        final FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, t1_2.n(mainActivity, 100)));
        frameLayout.setBackgroundColor(mainActivity.getContentColor());
        // The photo falls back from mainPhoto to photo to profilePhoto, and then to an empty
        // string.
        ImageView imageView = t1_2.t(mainActivity, JsonUtil.getString(item, "mainPhoto", JsonUtil.getString(item, "photo", JsonUtil.getString(item, "profilePhoto", ""))), 80, page.getLabel("profile_photo"));
        ViewFactory.clipCorners(imageView, 10, true);
        t1_2.Q(imageView, new ProfileOpenAction(page, item, 0));
        ViewFactory.addChild(frameLayout, imageView, 80, 80, 9, 10, 0, 0, 0, 224);
        TextView textView = t1_2.S(mainActivity, JsonUtil.getString(item, "username", ""), 15.0f, 0, 8);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ViewFactory.addChild(frameLayout, textView, -1, 22, 100, 11, 65, 0, 0, 192);
        ImageView imageView2 = t1_2.t(mainActivity, JsonUtil.getString(item, "gender", ""), 17, "");
        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewFactory.addChild(frameLayout, imageView2, 17, 17, 100, 38, 0, 0, 0, 224);
        ViewFactory.addChild(frameLayout, t1_2.S(mainActivity, JsonUtil.getString(item, "age", ""), 15.0f, 0, 12), 32, 22, 130, 39, 0, 0, 0, 224);
        ImageView imageView3 = t1_2.t(mainActivity, JsonUtil.getString(item, "country", JsonUtil.getString(item, "flagImage", "")), 17, "");
        ViewFactory.clipCorners(imageView3, 0, true);
        ViewFactory.addChild(frameLayout, imageView3, 28, 17, 165, 38, 0, 0, 0, 224);
        // An empty caption shows the profile's about text instead. If both are empty, no text row
        // is added.
        final String shownText = caption.length() == 0 ? JsonUtil.getString(item, "about", "") : caption;
        if (shownText.length() > 0) {
            TextView textView2 = t1_2.S(mainActivity, shownText, 13.0f, 0, 12);
            textView2.setMaxLines(1);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            ViewFactory.addChild(frameLayout, textView2, -1, 25, 100, 70, 45, 0, 0, 192);
        }
        final String lastOnline = JsonUtil.getString(item, "lastOnline", "");
        // A lastOnline value of "0" hides the text and gives the dot the other colour. Any other
        // non-empty value shows both text and dot, and an empty value shows neither.
        if (lastOnline.length() > 0) {
            if (!lastOnline.equals("0")) {
                ViewFactory.addChild(frameLayout, t1_2.S(mainActivity, lastOnline, 11.0f, -5592406, 4), -2, 18, 0, 15, 29, 0, 53, 72);
            }
            View view = new View(mainActivity);
            view.setBackground(t1_2.H(lastOnline.equals("0") ? -16711779 : -5592406, t1_2.n(mainActivity, 5)));
            ViewFactory.addChild(frameLayout, view, 10, 10, 0, 16, 14, 0, 53, 72);
        }
        t1_2.Q(frameLayout, actionCallback);
        return frameLayout;
    }

    // library code merged into this class that nothing in the app calls
    /*
    public static Set singletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        i_2.d(singleton, "singleton(...)");
        return singleton;
    }
    */

    /**
     * Both cipher modes are built only to reject a bad key early, and the results are discarded.
     * createCipher runs before the subclass constructor body, so implementations must not depend
     * on their own fields.
     */
    // library code merged into this class that nothing in the app calls
    /*
    public WireCodec(byte[] key) throws GeneralSecurityException {
        this.kind = 12;
        if (b_2.b(1)) {
            createCipher(1, key);
            createCipher(0, key);
        } else {
            throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
        }
    }
    */
}
