/*
 * Receives batch socket messages registered under the type string "init" and replays their updates
 * by type. registerListener subscribes to those messages. handleBatch saves a sync time, orders
 * the updates and keys them by their "type" value, and groupUpdatesByType collects each key's
 * updates into one list. A list whose type has a converter from registerConverter goes through
 * convertUpdates to that converter in a single process call; other lists are fed back to
 * socketConnection.onMessage one element at a time, so converters need registering before a batch
 * arrives.
 */
package com.zaltevia.billing;

import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.core.socket.MessageConverter;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.entity.socket.TBatch;
import com.zaltevia.entity.socket.TSocketMessage;

import io.b.d.a_2;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BatchMessageHandler
{
    private final EventBus socketConnection;
    private final Preferences settingsStore;
    private final com.google.b.f_2 jsonParser;
    /**
     * Keyed by the exact "type" string; registering the same type again replaces the earlier
     * converter, since HashMap.put overwrites.
     */
    private Map<String, MessageConverter<?>> converters = new HashMap<>();

    public BatchMessageHandler(EventBus socketConnection, Preferences settingsStore, com.google.b.f_2 jsonParser)
    {
        this.socketConnection = socketConnection;
        this.settingsStore = settingsStore;
        this.jsonParser = jsonParser;
    }

    public void registerListener()
    {
        // A new handler is made on every call, and the subscription to its getMessages() is made
        // right after registering it under "init".
        BatchMessageType batchMessageType = new BatchMessageType();

        socketConnection.register(batchMessageType, BatchType.BATCH.value);

        batchMessageType.getMessages().a(new Consumer<TBatch>()
        {
            @Override
            public void accept(TBatch batch) throws Exception
            {
                handleBatch(batch);
            }
        });
    }

    public void registerConverter(String type, MessageConverter<?> converter)
    {
        converters.put(type, converter);
    }

    /**
     * Group messages to batches and process them
     */
    private void handleBatch(final TBatch batch)
    {
        g.a.a_2.a("Processing batch message");

        Calendar calendar = Calendar.getInstance(Locale.US);
        // Stores now minus one minute (1,000,000 ms becomes 940,000 ms) and saves it before any
        // update is handled, so a failure further on leaves the time already saved; Locale.US does
        // not affect the arithmetic.
        calendar.add(Calendar.MINUTE, -1);

        // save one minute before now as the last batch sync time
        settingsStore.setLastBatchSyncTime(calendar.getTime().getTime());

        io.b.g_2.a(batch.updates)
                .a(new Comparator<com.google.b.l>()
                {
                    @Override
                    public int compare(com.google.b.l lhs, com.google.b.l rhs)
                    {
                        // Compares the two "type" strings with String.compareTo, so "chat" orders
                        // before "like".
                        return lhs.k().b("type").b().compareTo(rhs.k().b("type").b());
                    }
                })
                .c(new Function<com.google.b.l, String>()
                {
                    @Override
                    public String apply(com.google.b.l element) throws Exception
                    {
                        // The key function yields the same "type" string the comparator uses.
                        return element.k().b("type").b();
                    }
                })
                .a(new Consumer<a_2<String, com.google.b.l>>()
                {
                    @Override
                    public void accept(a_2<String, com.google.b.l> groupedUpdates) throws Exception
                    {
                        groupUpdatesByType(groupedUpdates);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        g.a.a_2.b(throwable);
                    }
                });
    }

    private void groupUpdatesByType(a_2<String, com.google.b.l> groupedUpdates)
    {
        // Final so the anonymous list callback below can capture it.
        final String type = groupedUpdates.i();

        // The BiConsumer appends each update to the ArrayList it is given; the List consumer then
        // picks a branch by whether converters holds this type.
        groupedUpdates.a(new ArrayList<com.google.b.l>(), new BiConsumer<List<com.google.b.l>, com.google.b.l>()
        {
            @Override
            public void accept(List<com.google.b.l> updates, com.google.b.l update) throws Exception
            {
                updates.add(update);
            }
        }).a(new Consumer<List<com.google.b.l>>()
        {
            @Override
            public void accept(List<com.google.b.l> updates) throws Exception
            {
                if (converters.containsKey(type))
                {
                    g.a.a_2.a("batch converter available for %s", type);
                    convertAndDispatch(type, updates);
                }
                else
                {
                    g.a.a_2.a("Batch converter not available for %s", type);
                    // Without a converter, each update goes back to the socket connection as its
                    // own message.
                    logUnconverted(updates);
                }
            }
        }, new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                g.a.a_2.b(throwable);
            }
        });
    }

    private void convertAndDispatch(String type, List<com.google.b.l> updates)
    {
        convertUpdates(updates, converters.get(type));
    }

    private void logUnconverted(List<com.google.b.l> updates)
    {
        for (com.google.b.l jsonElement : updates)
        {
            // One onMessage call per update, with the element's toString() text, in list order.
            socketConnection.onMessage(jsonElement.toString());
        }
    }

    private <T> void convertUpdates(List<com.google.b.l> updates, MessageConverter<T> converter)
    {
        List<T> items = new ArrayList<>();

        for (com.google.b.l jsonElement : updates)
        {
            Object item;
            // Read on every pass, though the converter is the same for the whole list.
            final Class<T> type = converter.getDataClass();
            // When jsonElement.k().a("data") is true, the ParameterizedType describes
            // TSocketMessage<T> with T the converter's data class, and only the wrapper's data
            // field is kept; otherwise the element is parsed straight to T. With data class
            // TMessage, a wrapped update yields wrapper.data and a bare one yields the TMessage
            // itself.
            if (jsonElement.k().a("data"))
            {
                ParameterizedType parameterizedType = new ParameterizedType()
                {
                    @Override
                    public Type[] getActualTypeArguments()
                    {
                        return new Type[]{type};
                    }

                    @Override
                    public Type getOwnerType()
                    {
                        // Null owner, as TSocketMessage is imported as a top-level type.
                        return null;
                    }

                    @Override
                    public Type getRawType()
                    {
                        return TSocketMessage.class;
                    }
                };
                TSocketMessage<T> wrapper = jsonParser.a(jsonElement, parameterizedType);
                item = wrapper.data;
            }
            else
            {
                item = jsonParser.a(jsonElement, type);
            }

            items.add((T) item);
        }

        // All converted items of one type reach the converter in one process call, not one call
        // per update.
        converter.process(items);
    }

    public enum BatchType
    {
        /**
         * The type string for batch messages is "init"; registerListener registers under it.
         */
        BATCH("init");

        private final String value;

        BatchType(String value)
        {
            this.value = value;
        }
    }

    /**
     * Private handler typed to TBatch; registerListener creates and registers a new one on each
     * call.
     */
    private static class BatchMessageType extends EventHandler<TBatch>
    {
        @Override
        public Class<TBatch> getMessageClass()
        {
            return TBatch.class;
        }
    }
}
