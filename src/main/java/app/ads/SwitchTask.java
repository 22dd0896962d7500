/*
 * Bundles many unrelated callbacks behind one class: each method casts the shared target to the
 * type it needs, and execute, construct, onComplete and run further branch on kind. The execute
 * method runs SQLite maintenance on an event store inside transactions: reading dropped-event
 * counts, purging events older than the configured age, clearing the dropped-event table, or
 * re-uploading stored events. The send method posts a gzip JSON batch over HTTP and turns the
 * outcome into a status code, redirect URL and wait time. The remaining methods adapt task,
 * future, reflection and start-up callbacks, several by re-posting work to a handler.
 */
package app.ads;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import app.codec.Codecs;
import app.ui.BillingManager;

import api.ApiResult;

import backend.TransportConfig;

import batch.EventBatch;
import batch.UploadResponse;

import buffers.ByteBufferHolder;

import checks.NullChecks;

import completion.DeferredCallback;

import components.ReflectionHelper;

import constructors.InstanceCreatorAdapter;
import constructors.UnsafeInstanceCreator;

import container.BannerCallback;

import coroutines.Deferred;
import coroutines.DeferredImpl;

import encoding.EncodingException;

import eventstore.EventQuery;
import eventstore.EventSource;
import eventstore.EventStore;
import eventstore.MetricsStore;

import futures.ResultHandler;
import futures.ResultRequest;

import json.EncoderConfig;
import json.JsonEncoder;

import messaging.AdLoadCallback;
import messaging.IntentReceiver;
import messaging.TaskHolder;
import messaging.TokenRegistrar;

import metrics.DropReason;
import metrics.EventStoreStats;

import reflection.ReflectionUtils;

import results.ResultCallback;

import state.EventCleanupState;

import sync.StartUpListener;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskContinuation;

import transport.PersistedEvent;

import upload.EventUploader;

import urlrequest.ResponseListener;
import urlrequest.ResponseRunnable;
import urlrequest.ResponseState;

import views.ViewFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Multi-purpose callback whose behaviour is selected by {@code kind}.
 */
public final class SwitchTask implements TaskContinuation, OnCompleteListener, ResultHandler, InstanceCreatorAdapter,
        ReflectionHelper, ResponseRunnable, WebViewCompat.WebViewStartUpCallback, StartUpListener {
    /**
     * Selects the branch in execute, construct, onComplete and run; the other methods ignore it.
     */
    public final int kind;
    /**
     * Single collaborator that every method casts to its own expected type, so an instance must be
     * built with a target matching the method that will be called on it.
     */
    public final Object target;

    public SwitchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object resolve(ResultRequest completer) {
        // The completer and the deferred are handed to a DeferredCallback registered for the
        // deferred's completion, so the completer is reached only once the deferred finishes; the
        // returned string is a fixed label.
        Deferred deferred = (DeferredImpl) this.target;
        deferred.invokeOnCompletion(new DeferredCallback(completer, 0, deferred));
        return "Deferred.asListenableFuture";
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 14: {
                // Reads every row of log_event_dropped inside one transaction; the AdLoadCallback
                // receives the store, map and cleanupState, and tryWithCursor's result is returned
                // as the EventStoreStats.
                EventStore eventStore = (EventStore) (MetricsStore) this.target;
                // getClass throws NullPointerException here when the target is null, before any
                // state is built.
                eventStore.getClass();
                int defaultValue = EventStoreStats.DEFAULT;
                EventCleanupState cleanupState = new EventCleanupState();
                cleanupState.header = null;
                cleanupState.entries = new ArrayList<>();
                cleanupState.handler = null;
                cleanupState.name = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                EventStoreStats stats;
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached, so a failing query rolls back and the exception propagates instead of
                // returning.
                try {
                    stats = (EventStoreStats) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new AdLoadCallback(9, eventStore, map, cleanupState));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return stats;
            }
            case 15: {
                EventStore eventStore2 = (EventStore) (EventSource) this.target;
                // Example: a clock of 10000 ms and maxAgeMs of 3000 give a cutoff of 7000, so an
                // event at 6999 is removed and one at 7000 is kept.
                long cutoff = eventStore2.clock.getTime() - eventStore2.config.maxAgeMs;
                SQLiteDatabase database = eventStore2.getDatabase();
                database.beginTransaction();
                int delete;
                try {
                    // The same argument array bounds both the count query and the delete, so the
                    // drops recorded per transport match the rows removed within this transaction.
                    String[] strArr = {String.valueOf(cutoff)};
                    Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (rawQuery.moveToNext()) {
                            int count = rawQuery.getInt(0);
                            String string = rawQuery.getString(1);
                            // Each transport's expired count is recorded as MESSAGE_TOO_OLD before
                            // its rows are deleted.
                            eventStore2.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        rawQuery.close();
                    }
                    delete = database.delete("events", "timestamp_ms < ?", strArr);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Number of deleted rows, zero when nothing is older than the cutoff.
                return delete;
            }
            case 16: {
                EventStore eventStore3 = (EventStore) (MetricsStore) ((com.google.android.gms.internal.consent_sdk.d_2) this.target).i;
                SQLiteDatabase database = eventStore3.getDatabase();
                database.beginTransaction();
                try {
                    // Both statements share one transaction, so the dropped counts are cleared
                    // only together with stamping the upload time from the store's clock.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore3.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                EventCleanupState cleanupState = (EventCleanupState) this.target;
                // Loads stored events with EventQuery(0) and passes each to the uploader; here the
                // entries and handler fields are cast to the store and uploader types.
                for (PersistedEvent persistedEvent : (Iterable<PersistedEvent>) ((EventStore) (EventSource) cleanupState.entries).loadContexts(new EventQuery(0))) {
                    ((EventUploader) cleanupState.handler).upload(persistedEvent, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * The response carries the status code, a redirect URL or null, and a wait time in
     * milliseconds. Connection and encoding failures while sending become 500 and 400 responses,
     * while an IOException after the body is sent propagates.
     */
    public com.google.android.gms.internal.auth.d0_2 send(androidx.lifecycle.b0_2 request) throws IOException {
        TransportConfig config = (TransportConfig) this.target;
        URL url = (URL) request.b_3;
        String s10 = Codecs.s("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for the tag.
        if (Log.isLoggable(s10, 4)) {
            Log.i(s10, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(config.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are returned below with their
        // Location for the caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) request.d;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Closing the gzip stream at the end of this block writes its trailer, so the body is
        // complete before getResponseCode is read.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            ResultCallback encoderHolder = config.encoder;
            EventBatch batch = (EventBatch) request.c;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncoderConfig encoderConfig = (EncoderConfig) encoderHolder.value;
            JsonEncoder encoder = new JsonEncoder(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders,
                    encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            encoder.add(batch);
            encoder.finish();
            encoder.writer.flush();
        } catch (ConnectException | UnknownHostException connectException) {
            Codecs.m("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
            return new com.google.android.gms.internal.auth.d0_2(500, null, 0L);
        } catch (EncodingException | IOException e10) {
            Codecs.m("CctTransportBackend", "Couldn't encode request, returning with 400", e10);
            return new com.google.android.gms.internal.auth.d0_2(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        String s11 = Codecs.s("CctTransportBackend");
        if (Log.isLoggable(s11, 4)) {
            Log.i(s11, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        Codecs.k("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Codecs.k("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new com.google.android.gms.internal.auth.d0_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 status returns without reading a body and with a zero wait.
        if (responseCode != 200) {
            return new com.google.android.gms.internal.auth.d0_2(responseCode, null, 0L);
        }
        // The body is gunzipped only when the response labels it gzip; otherwise the raw stream is
        // parsed.
        try (InputStream inputStream = httpURLConnection.getInputStream();
                InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                        ? new GZIPInputStream(inputStream) : inputStream) {
            // Only nextRequestWaitMillis is kept from the parsed upload response.
            long nextRequestWaitMillis = UploadResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new com.google.android.gms.internal.auth.d0_2(responseCode, null, nextRequestWaitMillis);
        }
    }

    public void onResult(ApiResult result, ResultCallback callback) {
        BillingManager billingManager = (BillingManager) this.target;
        // A null result is rejected before posting, so the failure is thrown on the calling thread
        // rather than on the handler's.
        NullChecks.checkNotNull(result, "result");
        // Work continues on the billing client's handler, with the result and callback passed to a
        // PostedTask.
        billingManager.client.handler.post(new PostedTask(9, result, billingManager, callback));
    }

    @Override
    public Object create(BannerCallback container) {
        // Ignores the container and returns the same target instance on every call.
        return this.target;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            // Kind 6 invokes a no-argument Constructor held as the target.
            case 6: {
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e10) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e10);
                } catch (InvocationTargetException e11) {
                    // The wrapped exception is unwrapped, so the constructor's own failure becomes
                    // the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e11.getCause());
                } catch (IllegalAccessException e12) {
                    ViewFactory factory = ReflectionUtils.FACTORY;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e12);
                }
            }
            default: {
                // Any other kind creates an instance of the target Class through
                // UnsafeInstanceCreator, wrapping every failure with advice on registering a
                // creator or adapter.
                Class cls = (Class) this.target;
                try {
                    return UnsafeInstanceCreator.INSTANCE.newInstance(cls);
                } catch (Exception e13) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e13);
                }
            }
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        ((TokenRegistrar) this.target).getClass();
        BaseBundle bundle = (Bundle) task.getResult(IOException.class);
        // A null bundle is reported as SERVICE_NOT_AVAILABLE.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are checked in order: registration_id wins over unregistered, which wins over
        // error, so a bundle holding both an id and an error still succeeds.
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string1 = bundle.getString("unregistered");
        if (string1 != null) {
            return string1;
        }
        String string2 = bundle.getString("error");
        // The error code RST maps to INSTANCE_ID_RESET, and any other error text becomes the
        // exception message unchanged.
        if ("RST".equals(string2)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (string2 != null) {
            throw new IOException(string2);
        }
        // A bundle with none of the three keys is logged with a stack trace and treated as service
        // unavailable.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 2:
                IntentReceiver.completeIntent((Intent) this.target);
                return;
            case 3:
                ((TaskHolder) this.target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public void onSuccess(WebViewStartUpResult result) {
        WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.target;
        Uri uri = WebViewCompat.a;
        // Whatever thread reports success, the result reaches the wrapped callback on the main
        // thread through a CallbackTask.
        new Handler(Looper.getMainLooper()).post(new CallbackTask(callback, 27, result));
    }

    @Override
    public void run() throws IOException {
        switch (this.kind) {
            case 11:
                ((ByteBufferHolder) this.target).close();
                return;
            default: {
                ResponseListener listener = (ResponseListener) this.target;
                ResponseState request = listener.request;
                // The compare-and-set from 1 to 4 lets only one caller move the request out of
                // state 1, so onResponseStarted fires at most once, and not at all if the state
                // already changed.
                if (request.state.compareAndSet(1, 4)) {
                    listener.callback.onResponseStarted(request, request.responseInfo);
                }
                return;
            }
        }
    }
}
