/*
 * Validates, stamps and serializes each event on the caller's thread, then queues a task that
 * appends its JSON to a one-event-per-line file and uploads the whole file. Because track()
 * returns early when missingField() finds a gap, an invalid event never reaches the file. store()
 * and send() each re-read the file in full, so the file is the only state kept between tasks, and
 * flush() queues just send().
 */
package com.belvorix.android.analytics;

import com.belvorix.android.analytics.model.Event;
import com.belvorix.android.analytics.validation.Required;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends analytics events to the server: each tracked event is buffered in a file under cacheDir,
 * and the buffer is POSTed to path as {"meta": {...}, "events": [...]}. The buffer is emptied only
 * when the server takes it; it keeps at most maxStorage events, dropping the oldest. All file and
 * network work runs in order on one background thread.
 */
public class AnalyticsService {

    interface Api {
        @POST
        Call<ResponseBody> send(@Url String path, @Body RequestBody batch);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Api api;
    private final Logger2 logger;
    private final File buffer;
    private final String path;
    private final long maxStorage;
    private final MetaProvider metaProvider;
    private final UserIdProvider userIdProvider;
    private final boolean debug;
    /**
     * Field names go out in snake_case, so userId is written as user_id; Gson leaves null fields
     * out by default.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    /**
     * One worker runs every store and send in the order queued, so two tasks never read or rewrite
     * the file at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AnalyticsService(Retrofit retrofit, Logger2 logger, String cacheDir, String path, long maxStorage,
                            MetaProvider metaProvider, UserIdProvider userIdProvider, boolean debug) {
        this.api = retrofit.create(Api.class);
        this.logger = logger;
        this.buffer = new File(cacheDir, "events");
        this.path = path;
        this.maxStorage = maxStorage;
        this.metaProvider = metaProvider;
        this.userIdProvider = userIdProvider;
        this.debug = debug;
    }

    /**
     * An event with a @Required field left null is dropped.
     */
    public void track(Event event) {
        String missing = missingField(event, 0);
        if (missing != null) {
            logger.logMessage("Analytics event dropped, " + missing + " is required");
            return;
        }
        String userId = userIdProvider.getUserId();
        if (userId != null) {
            event.setUserId(userId);
        }
        event.setTimestamp(System.currentTimeMillis());
        // Serialized here, so changes made to the event after track() returns do not reach the
        // file.
        final String json = gson.toJson(event);
        if (debug) {
            logger.logMessage("Analytics event " + json);
        }
        executor.execute(() -> {
            store(json);
            send();
        });
    }

    /**
     * Sends what is buffered, if anything.
     */
    public void flush() {
        executor.execute(this::send);
    }

    private void store(String json) {
        try {
            List<String> events = read();
            events.add(json);
            // Keeps the newest maxStorage lines: with maxStorage 100 and 101 lines, subList(1,
            // 101) drops the oldest; with maxStorage 0 the file is rewritten empty.
            if (events.size() > maxStorage) {
                events = events.subList((int) (events.size() - maxStorage), events.size());
            }
            // FileWriter truncates, so the file is rewritten with the whole trimmed list.
            try (Writer writer = new FileWriter(buffer)) {
                for (String line : events) {
                    writer.write(line);
                    writer.write('\n');
                }
            }
        } catch (IOException e) {
            logger.logException(e);
        }
    }

    private List<String> read() throws IOException {
        // Copied into a new ArrayList so store() can append; a missing file reads as no events.
        return buffer.exists() ? new ArrayList<>(Files.readAllLines(buffer.toPath(), StandardCharsets.UTF_8))
                : new ArrayList<String>();
    }

    private void send() {
        try {
            List<String> events = read();
            if (events.isEmpty()) {
                return;
            }
            JsonArray array = new JsonArray();
            for (String line : events) {
                // Each line is parsed back into a JSON tree so events go out as nested objects,
                // not quoted strings.
                array.add(new JsonParser().parse(line));
            }
            JsonObject batch = new JsonObject();
            batch.add("meta", gson.toJsonTree(metaProvider.getMeta()));
            batch.add("events", array);
            Response<ResponseBody> response = api.send(path, RequestBody.create(JSON, gson.toJson(batch))).execute();
            // Closed though unread, so the connection it holds is released.
            if (response.body() != null) {
                response.body().close();
            }
            if (response.isSuccessful()) {
                // Only a successful answer deletes the file; other codes and exceptions leave the
                // events for the next track() or flush().
                buffer.delete();
            } else {
                logger.logMessage("Analytics not sent, HTTP " + response.code());
            }
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    /**
     * The first @Required field left null, also in the objects the event holds; null if none.
     */
    private static String missingField(Object value, int depth) {
        // Climbs superclasses, stopping before Object, so inherited @Required fields are checked
        // too.
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (fieldValue == null) {
                    if (field.isAnnotationPresent(Required.class)) {
                        // Names the declaring class: an Event with a null category gives
                        // "Event.category".
                        return type.getSimpleName() + "." + field.getName();
                    }
                } else if (depth < 5 && !field.getType().isPrimitive()
                        && !fieldValue.getClass().getName().startsWith("java.")) {
                    // Only non-null fields of non-primitive declared type whose runtime class is
                    // outside java.* are walked, so Strings and boxed numbers are skipped; depth
                    // stops after five nested levels.
                    String missing = missingField(fieldValue, depth + 1);
                    if (missing != null) {
                        return missing;
                    }
                }
            }
        }
        return null;
    }
}
