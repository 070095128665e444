package com.zaltevia.b.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltevia.core.Item;
import com.zaltevia.core.error.ApiException;
import com.zaltevia.di.module.DateTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * The REST client as NetworkModule joins it: headers, form fields, snake_case JSON and the mapping
 * of error bodies to ApiException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiServiceTest {

    private final MockWebServer server = new MockWebServer();
    private Preferences preferences;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server.start();
        Item config = new Item();
        config.count = 134;
        preferences = new Preferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences("network-pref", Context.MODE_PRIVATE));
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Date.class, new DateTypeAdapter(
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)))
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(config, preferences)).build();
        api = new Retrofit.Builder().baseUrl(server.url("/"))
                .client(client)
                .addCallAdapterFactory(new ErrorHandlingCallAdapterFactory(f.a.a.h.a(), gson))
                .addConverterFactory(DataConverterFactory.create(gson))
                .build().create(ApiService.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void errorBodiesBecomeApiExceptionsOtherFailuresStay() {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"return_code\":505}"));
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>bad gateway</html>"));
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"return_code\":7}"));

        Throwable queueFull = api.enqueue("EU", null).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0);
        Throwable gateway = api.leaveQueue().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0);
        Throwable refused = api.forcedEmailLogin("a@b.c", "x").test()
                .awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);

        assertEquals(505, ((ApiException) queueFull).getReturnCode());
        assertTrue(gateway instanceof HttpException);
        assertEquals(7, ((ApiException) refused).getReturnCode());
    }

    @Test
    public void voidAnswersCompleteWithoutItem() {
        server.enqueue(new MockResponse().setBody(""));

        api.endVideoCall("c1", "s1").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertNoErrors().assertNoValues().assertComplete();
    }
}
