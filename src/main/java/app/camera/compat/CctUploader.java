/*
 * Acts as a transport backend, event sink and event handler whose behavior depends on the int kind
 * and the type held in target. send posts one log request as gzip-compressed JSON over HTTP and
 * returns a response with a status code, an optional redirect URL and a next-request delay.
 * onShutdown either stores a completion callback on a request listener, or releases every open
 * camera and signals the callback once that finishes. handle counts and records events on a
 * tracker.
 */
package app.camera.compat;

import encoders.RequestConfig;

import impl.CameraHandle;
import impl.BackendResponse;
import impl.CameraState;
import impl.EventHandler;
import impl.EventData;

import futures.ShutdownCallback;
import futures.TransportBackend;
import futures.ShutdownFuture;

import android.util.Log;

import async.AsyncResult;

import encoding.EncodingException;

import executors.ExecutorProvider;
import executors.FutureUtils;

import io.flutter.plugins.camera.o_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import logging.LogUtil;

import transport.BackendRequest;

import cct.LogRequest;
import cct.ResponseParser;

import usecases.EventSink;
import usecases.Tracker;
import usecases.ClientEvent;
import usecases.Camera;

public final class CctUploader implements TransportBackend, EventSink, EventHandler {

    public final int kind;

    public final Object target;

    public CctUploader(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void forward(final ClientEvent event) {
        ((EventSink) target).forward(event);
    }

    public BackendResponse send(BackendRequest request) throws IOException {
        backend.BackendConfig backendConfig = (backend.BackendConfig) target;
        URL url = request.url;
        String requestTag = LogUtil.tag("CctTransportBackend");
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        // Opens a new connection on every call, with a connect timeout fixed at 30000 ms and a
        // read timeout taken from the backend config. Redirects are not followed automatically so
        // that the Location header can be handed back to the caller.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backendConfig.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Both streams close at the end of the block, which writes the gzip trailer before the
        // response is read.
        try (OutputStream outputStream = connection.getOutputStream();
                OutputStream stream = new GZIPOutputStream(outputStream)) {
            RequestConfig requestConfig = backendConfig.dataEncoder;
            LogRequest body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig encoderConfig = requestConfig.encoderConfig;
            JsonEncoderContext encoderContext = new JsonEncoderContext(writer, encoderConfig.objectEncoders,
                    encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNulls);
            encoderContext.add(body);
            encoderContext.finish();
            encoderContext.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // An IOException thrown while reading the status is not caught here and reaches the
        // caller.
        int responseCode = connection.getResponseCode();
        String statusTag = LogUtil.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        LogUtil.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        LogUtil.debug("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        // Only 301, 302 and 307 take the redirect path. Any other code that is not 200 returns at
        // once; for example, 404 gives code 404, no URL and a delay of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            // The body is unzipped only when the response declares gzip encoding, and the parsed
            // next-request time becomes the response's delay.
            try (InputStream inputStream = connection.getInputStream();
                    InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                long nextRequestMillis =
                        ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                return new BackendResponse(responseCode, null, nextRequestMillis);
            }
        }
        // A redirect response carries its Location header as the URL to retry against.
        String location = connection.getHeaderField("Location");
        return new BackendResponse(responseCode, new URL(location), 0L);
    }

    @Override
    public Object onShutdown(final ShutdownCallback callback) {
        switch (kind) {
            case 0:
                // Kind 0 stores the callback for the request listener to complete later, and the
                // returned string only labels the operation.
                requests.RequestListener requestListener = (requests.RequestListener) target;
                requestListener.completer = callback;
                return "RequestCompleteListener[" + requestListener + "]";
            default:
                final Camera camera = (Camera) target;
                camera.controller.stop();
                final CameraState cameraState = camera.state;
                AsyncResult task;
                // All state changes happen under the state lock. With no open cameras, an earlier
                // shutdown future is reused, or an empty task stands in, so a repeated call waits
                // on the same work.
                synchronized (cameraState.lock) {
                    if (cameraState.cameras.isEmpty()) {
                        ShutdownFuture shutdownFuture = cameraState.future;
                        task = shutdownFuture == null ? tasks.Tasks.EMPTY : shutdownFuture;
                    } else {
                        ShutdownFuture shutdownFuture = cameraState.future;
                        // The future is created only once and stored, so later calls during the
                        // same shutdown share it.
                        if (shutdownFuture == null) {
                            shutdownFuture = FutureUtils.create(new callbacks.Completer(cameraState, 6));
                            cameraState.future = shutdownFuture;
                        }
                        // Every handle joins the closing set before its release starts. Each
                        // release completion runs a close task directly on whichever thread
                        // completes it. Clearing the map afterwards sends any later call into the
                        // empty branch.
                        cameraState.closing.addAll(cameraState.cameras.values());
                        for (final CameraHandle cameraHandle : cameraState.cameras.values()) {
                            cameraHandle.release().addListener(new listeners.CloseTask(cameraState, cameraHandle, 3), ExecutorProvider.directExecutor());
                        }
                        cameraState.cameras.clear();
                        task = shutdownFuture;
                    }
                }
                // The callback runs on the camera's executor only after the chosen task completes.
                task.addListener(new o_2(camera, callback, 19), camera.executor);
                return "CameraX shutdownInternal";
        }
    }

    @Override
    public void handle(final EventData eventData) {
        Tracker tracker = (Tracker) target;
        // Only the counter increment is locked; the event is recorded outside the lock.
        synchronized (tracker.lock) {
            tracker.count++;
        }
        tracker.record(eventData);
    }
}
