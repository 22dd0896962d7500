package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.content.Context;
/*
import android.content.Intent;
*/
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
/*
import android.os.Build;
import android.os.Looper;
import android.os.UserManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
*/

/*
import com.zalrinex.R;

import java.io.ByteArrayInputStream;
*/
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
/*
import java.io.ObjectInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
*/
import java.util.Set;
/*
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ads.ConverterUtils;
*/

import app.ui.EncodedPhoto;

/**
 * Static helpers: clamping (coerceIn), an int range (until) and the photo encoder n.
 */
public abstract class f_2 {
    /*
    public static UserManager a;
    public static Method d;
    public static volatile boolean b_3;
    public static boolean c;

    /**
     * Returns null unless a subclass overrides it.
     */
    /*
    public f.a_2 q(Context context, Object input) {
        return null;
    }

    public abstract Intent k(Context context, Object input);

    public abstract Object v(Intent intent, int resultCode);

    /**
     * Accepts only ordinals 0 to 5 from ConverterUtils.y and returns them unchanged; any other
     * ordinal throws.
     */
    /*
    public static int y(int value) {
        int ordinal = ConverterUtils.y(value);
        switch (ordinal) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                throw new IllegalArgumentException("Could not convert " + b_2.o(value) + " to int");
        }
    }

    public static int x(Object value) {
        // A null value is mixed as hash 0, so null never throws here.
        return w(value == null ? 0 : value.hashCode());
    }

    // Murmur3 mixing of a single 32-bit block.
    public static int w(int value) {
        int mixed = Integer.rotateLeft(value * -862048943, 15) * 461845907;
        return mixed;
    }

    /**
     * Same mixing as w, with no finalization step.
     */
    /*
    public static int D(int value) {
        return Integer.rotateLeft(value * -862048943, 15) * 461845907;
    }

    /**
     * The step must be positive, and the result takes its sign from the receiver's own step. For
     * example, a range counting down from 10 to 1 with step 3 gives step -3, so the direction is
     * kept.
     */
    /*
    public static m7.a_2 z(m7.c_2 range, int step) {
        g7.i_2.e(range, "<this>");
        boolean positive;
        if (step > 0) {
            positive = true;
        } else {
            positive = false;
        }

        if (!positive) {
            Integer boxedStep = step;
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        } else {
            int first = range.a_3;
            int last = range.b;
            int signedStep = range.c > 0 ? step : -step;

            return new m7.a_2(first, last, signedStep);
        }
    }

    /**
     * Blocks until the task finishes. Refuses the main thread and any looper thread named
     * GoogleApiHandler.
     */
    /*
    public static Object a(q3.n_2 task) throws InterruptedException, ExecutionException {
        q2.x.g("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        } else {
            q2.x.i(task, "Task must not be null");
            // An already finished task skips the latch.
            if (task.j()) {
                return E(task);
            } else {
                // The same callback is registered on three paths so the latch is released
                // whichever way the task ends.
                i1.g_2 latchCallback = new i1.g_2(16);
                h5.c_2 executor = q3.j_2.b;
                task.d(executor, latchCallback);
                task.c(executor, latchCallback);
                q3.l_2 completionHandler = new q3.l_2((Executor) executor, (q3.c_2) latchCallback);
                task.b.g(completionHandler);
                task.q();
                ((CountDownLatch) latchCallback.b_3).await();
                return E(task);
            }
        }
    }

    /**
     * Like a, but gives up after the timeout. The task itself is left running.
     */
    /*
    public static Object b(q3.n_2 task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        q2.x.g("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        } else {
            q2.x.i(task, "Task must not be null");
            q2.x.i(unit, "TimeUnit must not be null");
            if (task.j()) {
                return E(task);
            } else {
                i1.g_2 latchCallback = new i1.g_2(16);
                h5.c_2 executor = q3.j_2.b;
                task.d(executor, latchCallback);
                task.c(executor, latchCallback);
                q3.l_2 completionHandler = new q3.l_2((Executor) executor, (q3.c_2) latchCallback);
                task.b.g(completionHandler);
                task.q();
                // await returns false only when the time ran out before the latch opened.
                if (!((CountDownLatch) latchCallback.b_3).await(timeout, unit)) {
                    throw new TimeoutException("Timed out waiting for Task");
                } else {
                    return E(task);
                }
            }
        }
    }

    /**
     * Reads an int count, then that many pairs of a UTF Uri string and a boolean. These reads must
     * stay in the order the bytes were written. Null input or a count of zero or less gives an
     * empty result.
     */
    /*
    public static y0.e c(byte[] bytes) {
        y0.e triggers = new y0.e();
        if (bytes != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectStream = null;

            try {
                objectStream = new ObjectInputStream(byteStream);
                for (int count = objectStream.readInt(); count > 0; count--) {
                    Uri uri = Uri.parse(objectStream.readUTF());
                    boolean flag = objectStream.readBoolean();
                    y0.d_2 entry = new y0.d_2(uri, flag);
                    triggers.a.add(entry);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (objectStream != null) {
                    try {
                        objectStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    byteStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return triggers;
    }

    public abstract void C(byte[] input, int offset, int length);

    /**
     * Joins queued chunks into exactly totalLen bytes. The chunks must hold at least that many
     * bytes in order. Extra bytes in the last chunk are dropped.
     */
    /*
    public static byte[] i(ArrayDeque bufs, int totalLen) {
        if (bufs.isEmpty()) {
            return new byte[0];
        } else {
            byte[] first = (byte[]) bufs.remove();
            // If the first chunk alone is the right size, it is returned without copying.
            if (first.length == totalLen) {
                return first;
            } else {
                int remaining = totalLen - first.length;
                // Example: with chunks of 128 and 512 and totalLen 300, all 128 bytes of the first
                // chunk are kept and 172 are then taken from the second.
                byte[] result = Arrays.copyOf(first, totalLen);

                while (remaining > 0) {
                    byte[] buf = (byte[]) bufs.remove();
                    int min = Math.min(remaining, buf.length);
                    System.arraycopy(buf, 0, result, totalLen - remaining, min);
                    remaining -= min;
                }

                return result;
            }
        }
    }

    // Reads the whole stream into one array, growing the chunk size as it goes.
    public static byte[] A(c6.d_2 source) throws IOException {
        ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int bufSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLen = 0;

        // 2147483639 is Integer.MAX_VALUE - 8, the largest array size this method allows.
        while (totalLen < 2147483639) {
            int minBufSize = Math.min(bufSize, 2147483639 - totalLen);
            byte[] buf = new byte[minBufSize];
            bufs.add(buf);

            int bytesRead = 0;
            while (bytesRead < minBufSize) {
                int read = source.read(buf, bytesRead, minBufSize - bytesRead);
                if (read == -1) {
                    // End of stream: the last chunk may be only partly filled, and i trims it to
                    // totalLen.
                    return i(bufs, totalLen);
                }
                bytesRead += read;
                totalLen += read;
            }

            // Chunks grow fourfold while under 4096, then double: 128, 512, 2048, 8192, 16384. The
            // product is computed as long and clamped to the int range.
            long grownSize = (long) bufSize * (long) (bufSize < 4096 ? 4 : 2);
            bufSize = grownSize > 2147483647L ? 2147483647 : (grownSize < -2147483648L ? -2147483648 : (int) grownSize);
        }

        // Reached the cap; one more byte means the input cannot fit.
        if (source.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }

        return i(bufs, 2147483639);
    }

    public static r8.a_2 j(byte[] bytes, int offset, int size) {
        // slice makes position 0 of the buffer fall on bytes[offset], with capacity size.
        return new r8.a_2(0, ByteBuffer.wrap(bytes, offset, size).slice());
    }

    public static m7.c_2 B(int start, int endExclusive) {
        // For Integer.MIN_VALUE, endExclusive - 1 would wrap to Integer.MAX_VALUE, so that case
        // returns m7.c_2.d instead.
        return endExclusive <= Integer.MIN_VALUE ? m7.c_2.d : new m7.c_2(start, endExclusive - 1, 1);
    }

    // Doubles a 16-byte block: shifts it left by one bit and folds the carry back in with 0x87.
    public static byte[] l(byte[] in) {
        if (in.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        } else {
            byte[] tmp = new byte[16];

            for (int i = 0; i < 16; ++i) {
                // The mask keeps the shifted byte's upper seven bits and clears bit 0, dropping
                // sign extension.
                tmp[i] = (byte) (in[i] << 1 & 254);
                if (i < 15) {
                    // Carries the top bit of the next byte into bit 0. The last byte has no next
                    // byte.
                    tmp[i] = (byte) ((in[i + 1] >> 7 & 1) | tmp[i]);
                }
            }

            // in[0] >> 7 is 0 or -1, so the mask gives 0 or 0x87. For example, in[0] = 0x80 XORs
            // 0x87 into the last byte.
            tmp[15] = (byte) ((in[0] >> 7 & 135) ^ tmp[15]);
            return tmp;
        }
    }

    */

    /**
     * Clamps into [min, max]. It throws if min > max, and a value equal to a bound is returned as
     * is.
     */
    /*
    public static long g(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static long h(long value, m7.e range) {
        long last = range.b;
        long first = range.a;
        // Emptiness is checked before the bounds are used.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        } else if (value < first) {
            return first;
        } else {
            return value > last ? last : value;
        }
    }

    public static int f(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    */

    /**
     * A NaN value fails both comparisons and is returned as NaN. A NaN bound does not throw.
     */
    /*
    public static float e(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static boolean m(View v, KeyEvent event) {
        int staticValue = u.m_2.a;
        // From API 28 on, this always returns false.
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        } else {
            ArrayList managers = u.l_2.d;
            u.l_2 manager = (u.l_2) v.getTag(R.id.tag_unhandled_key_event_manager);
            Reference reference = null;
            if (manager == null) {
                manager = new u.l_2();
                manager.a = null;
                manager.b = null;
                manager.c = null;
                v.setTag(R.id.tag_unhandled_key_event_manager, manager);
            }

            // The same event object arriving again returns false, so one event is handled once. It
            // is held weakly so the view tag does not keep it alive.
            Reference lastEvent = manager.c;
            if (lastEvent != null && lastEvent.get() == event) {
                return false;
            } else {
                manager.c = new WeakReference<>(event);
                if (manager.b == null) {
                    manager.b = new SparseArray<>();
                }

                SparseArray keyViews = manager.b;
                // Action 1 is ACTION_UP. The key's entry is removed as it is read, so key-down and
                // key-up are paired.
                if (event.getAction() == 1) {
                    int index = keyViews.indexOfKey(event.getKeyCode());
                    if (index >= 0) {
                        reference = (WeakReference) keyViews.valueAt(index);
                        keyViews.removeAt(index);
                    }
                }

                if (reference == null) {
                    reference = (WeakReference) keyViews.get(event.getKeyCode());
                }
                if (reference == null) {
                    return false;
                }

                View target = (View) reference.get();
                if (target != null && target.isAttachedToWindow()) {
                    ArrayList listeners = (ArrayList) target.getTag(R.id.tag_unhandled_key_listeners);
                    if (listeners != null) {
                        int last = listeners.size() - 1;
                        if (last >= 0) {
                            listeners.get(last).getClass();
                            throw new ClassCastException();
                        }
                    }
                }

                // Returns true whenever a reference was recorded for the key, even if its view is
                // gone or detached.
                return true;
            }
        }
    }

    */
    // Decodes the image, applies its EXIF orientation, limits it to 1280 px on a white background and encodes it as JPEG.
    public static EncodedPhoto encodePhoto(Context context, Uri uri) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        ContentResolver contentResolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. Each decode uses up its stream, so the uri is opened
        // again for every read.
        options.inJustDecodeBounds = true;
        InputStream stream = contentResolver.openInputStream(uri);
        Throwable throwable = null;

        try {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (Throwable e) {
            throwable = e;
            throw e;
        } finally {
            kotlin.io.CloseableKt.closeFinally(stream, throwable);
        }

        // A non-positive size means the image could not be decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("This image could not be opened.");
        }

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = 1;

        // The sample size doubles while the long side, divided by the next size, stays at 1280 or
        // more. For example, 5000 px stops at 2 (2500 px), because 4 would give 1250. The decode
        // stays at or above 1280 unless the source is smaller.
        while (true) {
            int maxSide = Math.max(options.outWidth, options.outHeight);
            int nextSampleSize = options2.inSampleSize * 2;
            if (maxSide / nextSampleSize < 1280) {
                break;
            }
            options2.inSampleSize = nextSampleSize;
        }

        InputStream stream2 = contentResolver.openInputStream(uri);
        Bitmap srcBitmap;
        throwable = null;

        try {
            srcBitmap = BitmapFactory.decodeStream(stream2, null, options2);
        } catch (Throwable e) {
            throwable = e;
            throw e;
        } finally {
            kotlin.io.CloseableKt.closeFinally(stream2, throwable);
        }

        if (srcBitmap == null) {
            throw new IllegalStateException("Image unavailable");
        }

        Object orientationResult;
        try {
            InputStream exifStream = contentResolver.openInputStream(uri);
            int attribute;
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNull(exifStream);
                attribute = new ExifInterface(exifStream).getAttributeInt("Orientation", 1);
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(exifStream, e);
                throw e;
            }
            exifStream.close();
            orientationResult = attribute;
        } catch (Throwable e) {
            orientationResult = results.ResultUtils.failure(e);
        }

        Integer defaultOrientation = 1;
        int orientation = ((Number) (results.ResultUtils.exceptionOrNull(orientationResult) != null ? defaultOrientation : orientationResult)).intValue();
        Matrix matrix2 = new Matrix();
        // EXIF orientation values: 2 mirror; 3 rotate 180; 4 rotate 180 and mirror; 5 and 7 rotate
        // ±90 and mirror; 6 and 8 rotate ±90. Any other value leaves the bitmap as is.
        switch (orientation) {
            case 2:
                matrix2.setScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix2.setRotate(180.0F);
                break;
            case 4:
                matrix2.setRotate(180.0F);
                matrix2.postScale(-1.0F, 1.0F);
                break;
            case 5:
                matrix2.setRotate(90.0F);
                matrix2.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix2.setRotate(90.0F);
                break;
            case 7:
                matrix2.setRotate(-90.0F);
                matrix2.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix2.setRotate(-90.0F);
                break;
            default:
                break;
        }

        Bitmap rotated = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix2, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rotated, "createBitmap(...)");
        // Scales the long side down to 1280 and never up. For example, 2500x1875 gives 0.512, so
        // 1280x960. max(1, …) keeps each side at least 1 px.
        double scaleForRotated = Math.min(1.0, 1280.0 / Math.max(rotated.getWidth(), rotated.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(rotated,
                Math.max(1, kotlin.math.MathKt.roundToInt(rotated.getWidth() * scaleForRotated)),
                Math.max(1, kotlin.math.MathKt.roundToInt(rotated.getHeight() * scaleForRotated)), true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
        Bitmap whiteBg = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(whiteBg, "createBitmap(...)");
        Canvas canvas = new Canvas(whiteBg);
        // -1 is opaque white. JPEG has no alpha, so transparent areas become white instead of
        // black. Paint flag 6 is FILTER_BITMAP_FLAG | DITHER_FLAG.
        canvas.drawColor(-1);
        canvas.drawBitmap(scaled, 0.0F, 0.0F, new Paint(6));
        double finalScale = Math.min(1.0, 1280.0 / Math.max(whiteBg.getWidth(), whiteBg.getHeight()));

        Bitmap finalBmp = finalScale < 1.0
                ? Bitmap.createScaledBitmap(whiteBg,
                        Math.max(1, kotlin.math.MathKt.roundToInt(whiteBg.getWidth() * finalScale)),
                        Math.max(1, kotlin.math.MathKt.roundToInt(whiteBg.getHeight() * finalScale)), true)
                : whiteBg;
        kotlin.jvm.internal.Intrinsics.checkNotNull(finalBmp);

        EncodedPhoto encoded;
        try {
            ByteArrayOutputStream stream2c = new ByteArrayOutputStream();
            byte[] bytes;
            try {
                // Quality 82. A false return from compress throws, not an empty photo.
                if (!finalBmp.compress(Bitmap.CompressFormat.JPEG, 82, stream2c)) {
                    throw new IllegalStateException("Could not encode this photo.");
                }

                bytes = stream2c.toByteArray();
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(stream2c, e);
                throw e;
            }
            stream2c.close();
            kotlin.jvm.internal.Intrinsics.checkNotNull(bytes);
            int width = finalBmp.getWidth();
            int height = finalBmp.getHeight();
            encoded = new EncodedPhoto(bytes, width, height);
        } finally {
            // Only a bitmap made here is recycled here; whiteBg is recycled in the loop below.
            if (finalBmp != whiteBg) {
                finalBmp.recycle();
            }
        }

        // Collected into a Set so a bitmap shared between steps is recycled only once.
        // createBitmap and createScaledBitmap can return their source bitmap.
        for (Bitmap bitmap : (Set<Bitmap>) kotlin.collections.SetsKt.setOf(new Bitmap[]{srcBitmap, rotated, scaled, whiteBg})) {
            bitmap.recycle();
        }

        return encoded;
    }
    /*

    public static q3.n_2 o(Exception exception) {
        q3.n_2 task = new q3.n_2();
        task.m(exception);
        return task;
    }

    public static q3.n_2 p(Object result) {
        q3.n_2 task = new q3.n_2();
        task.n(result);
        return task;
    }

    */
    /**
     * The task is returned at once; the callable runs later on the executor.
    public static q3.n_2 d(Callable callable, Executor executor) {
        q2.x.i(executor, "Executor must not be null");
        q3.n_2 task = new q3.n_2();
        executor.execute(new m1.l_2(task, 16, callable));
        return task;
    }

    */
    /**
     * Expects a finished task. Success is checked first, then cancellation; anything else is
     * rethrown wrapped in ExecutionException.
    public static Object E(q3.n_2 task) throws ExecutionException {
        if (task.k()) {
            return task.h();
        } else if (task.d) {
            throw new CancellationException("Task is already canceled");
        } else {
            throw new ExecutionException(task.g());
        }
    }

    */
    /**
     * Shifts 0-based codes to 1-based. Other codes throw.
    public static int r(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException(ConverterUtils.m(value, "Could not convert ", " to BackoffPolicy"));
        }
    }

    public static int t(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException(ConverterUtils.m(value, "Could not convert ", " to OutOfQuotaPolicy"));
        }
    }

    public static int u(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException(ConverterUtils.m(value, "Could not convert ", " to State"));
        }
    }

    */
    /**
     * Code 5 is accepted only on API 30 and above.
    public static int s(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                if (Build.VERSION.SDK_INT < 30) {
                    throw new IllegalArgumentException(ConverterUtils.m(value, "Could not convert ", " to NetworkType"));
                } else {
                    return 6;
                }
            default:
                throw new IllegalArgumentException(ConverterUtils.m(value, "Could not convert ", " to NetworkType"));
        }
    }
    */
}
