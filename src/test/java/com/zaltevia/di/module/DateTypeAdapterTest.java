package com.zaltevia.di.module;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class DateTypeAdapterTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateTypeAdapter(
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)))
            .create();

    @Test
    public void writesAndReadsUtcDates() {
        Date date = new Date(1_500_000_000_123L);
        String json = gson.toJson(date);
        assertEquals("\"2017-07-14T02:40:00.123Z\"", json);
        assertEquals(date, gson.fromJson(json, Date.class));
    }

    @Test(expected = JsonSyntaxException.class)
    public void rejectsTextThatIsNoDate() {
        gson.fromJson("\"yesterday\"", Date.class);
    }
}
