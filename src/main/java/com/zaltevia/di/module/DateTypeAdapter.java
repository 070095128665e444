/*
 * Gson serializer and deserializer for java.util.Date that both formats and parses through one
 * DateFormat forced to UTC.
 */
package com.zaltevia.di.module;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * This adapter transforms the string of a json / java date to the object date of Java
 */
public final class DateTypeAdapter
    implements JsonDeserializer<Date>, JsonSerializer<Date> {
  
  private final DateFormat dateFormat;

  public DateTypeAdapter(DateFormat dateFormat) {
    this.dateFormat = dateFormat;
    // This mutates the format that was passed in, so other code holding the same DateFormat also
    // switches to UTC. With the NetworkModule pattern, a Date is written as its UTC wall-clock
    // time followed by a literal Z.
    this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  public synchronized JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
    // DateFormat keeps internal state across calls and is not thread-safe. Each format and parse
    // therefore holds the lock on the format object as well as the lock on the adapter.
    synchronized (dateFormat) {
      String dateFormatAsString = dateFormat.format(date);
      return new JsonPrimitive(dateFormatAsString);
    }
  }

  @Override
  public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    try {
      synchronized (dateFormat) {
        return dateFormat.parse(json.getAsString());
      }
    } catch (ParseException e) {
      // A parse failure is rethrown as JsonSyntaxException carrying the raw string, so Gson
      // callers see a JSON error that includes the offending text.
      throw new JsonSyntaxException(json.getAsString(), e);
    }
  }
}
