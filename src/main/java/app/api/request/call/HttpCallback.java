/*
 * Subclasses supply parse, onSuccess and onFailure. execute hands this class to httpClient; a is
 * the entry point for an answer and b for an IOException. a reads the whole body as text first,
 * then checks response.c(), the body's own error report and parsing, in that order, and stops at
 * the first failure. Every failure goes through handleFailure, and both outcomes are posted
 * through executor, so changing executor before sending changes the thread they arrive on.
 */
package app.api.request.call;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.network.exception.DataRequestException;

import com.app.api.adapter.ResponseAdapterFactory;
import app.api.gson.FieldNameInterceptor;
import app.message.popup.MessageQueue;

import java.io.IOException;
import java.util.concurrent.Executor;

import m.f_2;
import m.g_2;
import m.k0;

/**
 * Base of the request callbacks: reads the answer on OkHttp's thread, turns an HTTP error status,
 * an error reported in the body or an unreadable body into a DataRequestException, parses the
 * rest and hands the outcome to the executor (the main thread unless set otherwise), and the
 * messages the answer carries to the MessageQueue.
 */
public abstract class HttpCallback<R> implements g_2 {

    /** Parses answers: snake_case fields, content items by their "type", Updatable refreshed. */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new ResponseAdapterFactory())
            .registerTypeAdapterFactory(new FieldNameInterceptor())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /** Where the outcome is delivered. */
    public Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);

    /** Parses a successful body. */
    protected abstract R parse(String body);

    protected abstract void onSuccess(R result);

    protected abstract void onFailure(DataRequestException error);

    @Override
    public void a(f_2 call, k0 response) throws IOException {
        String body;
        try {
            // With no body the text is empty, and errorMessage gives null for it.
            body = response.h == null ? "" : response.h.e();
        } catch (IOException e) {
            handleFailure(e);
            return;
        }
        // On this branch a message from the body is preferred; without one the failure reads "HTTP
        // " followed by response.e.
        if (!response.c()) {
            String message = errorMessage(body);
            handleFailure(new DataRequestException(message != null ? message : "HTTP " + response.e));
            return;
        }
        // A body can report an error even when response.c() passes; this check catches it before
        // parsing.
        String message = errorMessage(body);
        if (message != null) {
            handleFailure(new DataRequestException(message));
            return;
        }
        final R result;
        try {
            // Only RuntimeExceptions from parse become "Unreadable response" failures, and Gson's
            // parse errors are runtime exceptions.
            result = parse(body);
        } catch (RuntimeException e) {
            handleFailure(new DataRequestException("Unreadable response", e));
            return;
        }
        executor.execute(() -> onSuccess(result));
        // Runs on this thread at once, not through executor, so it can happen before onSuccess
        // runs.
        MessageQueue.received(result);
    }

    @Override
    public void b(f_2 call, IOException e) {
        handleFailure(e);
    }

    public void handleFailure(Exception e) {
        // Other exceptions are wrapped with their cause kept; one with no message becomes "Request
        // failed".
        final DataRequestException error = e instanceof DataRequestException
                ? (DataRequestException) e
                : new DataRequestException(e.getMessage() != null ? e.getMessage() : "Request failed", e);
        // Failures from every path, including execute's own, reach onFailure only through
        // executor.
        executor.execute(() -> onFailure(error));
    }

    /**
     * The error a body reports: a top-level "error" string, the "message" of a top-level "error"
     * object, or the "message" next to an "error": true. Null when there is none or the body is
     * not a JSON object.
     */
    static String errorMessage(String body) {
        JsonElement root;
        try {
            // {"error":true,"message":"Expired"} gives "Expired" and {"error":true} gives "Request
            // failed". {"error":false} and {"error":""} give null. {"error":{"code":3}} gives its
            // JSON text, and an "error" array gives null.
            root = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
        if (!root.isJsonObject()) {
            return null;
        }
        JsonElement error = root.getAsJsonObject().get("error");
        if (error == null || error.isJsonNull()) {
            return null;
        }
        if (error.isJsonPrimitive()) {
            if (error.getAsJsonPrimitive().isBoolean()) {
                if (!error.getAsBoolean()) {
                    return null;
                }
                JsonElement message = root.getAsJsonObject().get("message");
                return message != null && message.isJsonPrimitive() ? message.getAsString() : "Request failed";
            }
            String text = error.getAsString();
            return text.isEmpty() ? null : text;
        }
        if (error.isJsonObject()) {
            JsonObject object = error.getAsJsonObject();
            JsonElement message = object.get("message");
            return message != null && !message.isJsonNull() ? message.getAsString() : object.toString();
        }
        return null;
    }
}
