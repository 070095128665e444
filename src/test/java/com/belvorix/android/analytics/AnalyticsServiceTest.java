package com.belvorix.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvorix.android.analytics.model.Meta;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevia.app.analytics.AnalyticsEvent;
import com.zaltevia.app.analytics.ScreenQueue;
import com.zaltevia.app.analytics.events.ChatListEvent;
import com.zaltevia.b.network.DataConverterFactory;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Events wait in the buffer until the server takes them; invalid ones are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsServiceTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void keepsEventsUntilSentAndDropsInvalidOnes() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(DataConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build();
        ScreenQueue screens = new ScreenQueue();
        screens.recordScreen("CHAT_LIST");
        AnalyticsService service = new AnalyticsService(retrofit, new Logger2() {
            @Override
            public void logMessage(String message) {
            }

            @Override
            public void logException(Exception exception) {
            }
        }, Files.createTempDirectory("as").toString(), "api/v1/analytics_event", 10000,
                () -> new Meta("device-1", 134, "token-1", null, null, null, null), screens, false);

        service.track(new AnalyticsEvent("TAPPED", "VIDEO_CALL", null, 5L));
        assertEquals(1, events(server.takeRequest(5, TimeUnit.SECONDS)).size());
        service.track(new ChatListEvent("HISTORY_CHAT_TAPPED", null));
        service.track(new ChatListEvent("HISTORY_CHAT_TAPPED", "u1"));

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        service.flush();

        assertEquals("/api/v1/analytics_event", sent.getPath());
        JsonObject batch = new JsonParser().parse(sent.getBody().readUtf8()).getAsJsonObject();
        assertEquals("device-1", batch.getAsJsonObject("meta").get("device_id").getAsString());
        JsonArray events = batch.getAsJsonArray("events");
        assertEquals(2, events.size());
        assertEquals(5, events.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals("CHAT_LIST", events.get(0).getAsJsonObject().get("user_id").getAsString());
        assertEquals("u1", events.get(1).getAsJsonObject().getAsJsonObject("data").get("user_id").getAsString());
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    private static JsonArray events(RecordedRequest request) {
        return new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject().getAsJsonArray("events");
    }
}
