package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import app.ui.EncodedPhoto;

/**
 * Static helpers: clamping (coerceIn), an int range (until) and the photo encoder n.
 */
public abstract class f_2 {
    public static kotlin.ranges.IntRange B(int start, int endExclusive) {
        // For Integer.MIN_VALUE, endExclusive - 1 would wrap to Integer.MAX_VALUE, so that case
        // returns the empty range instead.
        return endExclusive <= Integer.MIN_VALUE ? kotlin.ranges.IntRange.Companion.getEMPTY() : new kotlin.ranges.IntRange(start, endExclusive - 1);
    }

    /**
     * Clamps into [min, max]. It throws if min > max, and a value equal to a bound is returned as
     * is.
     */
    public static long g(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /*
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

    */
    public static int f(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * A NaN value fails both comparisons and is returned as NaN. A NaN bound does not throw.
     */
    public static float e(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /*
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
    public static EncodedPhoto n(Context context, Uri uri) throws IOException {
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
                Math.max(1, com.google.android.gms.internal.play_billing.t1_2.E(rotated.getWidth() * scaleForRotated)),
                Math.max(1, com.google.android.gms.internal.play_billing.t1_2.E(rotated.getHeight() * scaleForRotated)), true);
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
                        Math.max(1, com.google.android.gms.internal.play_billing.t1_2.E(whiteBg.getWidth() * finalScale)),
                        Math.max(1, com.google.android.gms.internal.play_billing.t1_2.E(whiteBg.getHeight() * finalScale)), true)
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
