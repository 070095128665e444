/*
 * Keeps one OkHttp WebSocket open while the app is in the foreground and publishes each
 * ConnectionState change on a stream. Incoming text frames are parsed as JSON and passed to the
 * EventHandler registered for their "type" field; outgoing data is wrapped in a TSocketMessage and
 * serialized with Gson. The lifecycle stream drives the connection: foreground calls connect and
 * any other state calls disconnect. When the socket fails or the server closes it, the state
 * returns to DISCONNECTED and a reconnect schedule calls connect at growing delays while the app
 * stays in the foreground.
 */
package com.zaltevia.b.network;

import com.google.b.u;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevia.billing.ApiClient;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.Item;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.entity.socket.TSocketMessage;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.reactivestreams.Publisher;

public class SocketClient implements EventBus
{
	/**
	 * Set only in onOpen and cleared on failure or closing; send and disconnect do nothing useful
	 * while it is null.
	 */
	private WebSocket socket;

	/**
	 * One handler per type; registering the same type again replaces the earlier handler.
	 */
	private Map<String, EventHandler<?>> handlers = new HashMap<>();

	private JsonParser jsonParser = new JsonParser();

	private final Preferences tokenProvider;
	private final Item appConfig;
	private final OkHttpClient httpClient;
	private final Gson gson;
	private final Provider<Request> requestProvider;
	private final ApiClient lifecycle;
	Scheduler scheduler = io.b.j.a_2.a();

	ConnectionState state = ConnectionState.DISCONNECTED;
	io.b.k.a_2<ConnectionState> stateSubject = io.b.k.a_2.a();

	/**
	 * Starts as null, so the first lifecycle value always triggers connect or disconnect.
	 */
	private ApiClient.LifecycleState lifecycleState;
	private Disposable reconnectSubscription;

	public SocketClient(Preferences tokenProvider,
						Item appConfig,
						OkHttpClient httpClient,
						Gson gson,
						Provider<Request> requestProvider,
						ApiClient lifecycle,
						SchedulerProvider schedulerProvider)
	{
		this.tokenProvider = tokenProvider;
		this.appConfig = appConfig;
		this.httpClient = httpClient;
		this.gson = gson;
		this.requestProvider = requestProvider;
		// Each lifecycle value is handed to onLifecycleChanged; the subscription is not kept, so
		// it lasts as long as the lifecycle stream does.
		this.lifecycle = lifecycle;

		//noinspection ResultOfMethodCallIgnored
		lifecycle.lifecycleObservable()
				.a(schedulerProvider.computationScheduler())
				.a(new Consumer<ApiClient.LifecycleState>()
				{
					@Override
					public void accept(ApiClient.LifecycleState lifecycleState) throws Exception
					{
						onLifecycleChanged(lifecycleState);
					}
				});
	}

	/** The state and its stream change together, under the client's lock. */
	private synchronized void setState(ConnectionState newState)
	{
		state = newState;
		stateSubject.onNext(state);
	}

	@Override
	public synchronized void connect()
	{
		if (tokenProvider.getUserToken() == null)
		{
			g.a.a_2.a("start socket connect null token");
			return;
		}

		if (state == ConnectionState.DISCONNECTED)
		{
			g.a.a_2.a("start socket connect");
			setState(ConnectionState.CONNECTING);
			httpClient.newWebSocket(requestProvider.get(), socketListener);
		}
	}

	@Override
	public void disconnect()
	{
		g.a.a_2.a("start socket disconnect");
		if (socket != null)
			socket.close(1000, null);
	}

	@Override
	public void registerHandler(EventHandler<?> handler, String type)
	{
		g.a.a_2.a("Register handler for type %s", type);
		handlers.put(type, handler);
	}

	@Override
	public <T> void send(String type, T data)
	{
		TSocketMessage<T> message = new TSocketMessage<>();
		message.type = type;
		message.data = data;

		// Messages sent without an open socket are dropped and logged, not queued.
		if (socket != null)
		{
			String raw = gson.toJson(message);
			g.a.a_2.a("Send Socket message : %s", raw);
			socket.send(raw);
		}
		else
			g.a.a_2.c(new Exception("Socket is null"));
	}

	@Override
	public void onRawMessage(String message)
	{
		// Parsing runs on the client's scheduler. A frame that is not a JSON object throws in
		// getAsJsonObject, and that error reaches the error consumer, which logs it.
		Flowable.just(message)
				.subscribeOn(scheduler)
				.flatMap(new Function<String, Publisher<JsonObject>>()
				{
					@Override
					public Publisher<JsonObject> apply(String s) throws Exception
					{
						JsonObject parsed = jsonParser.parse(s).getAsJsonObject();

						return parsed.isJsonNull() ? Flowable.<JsonObject>empty() : Flowable.just(parsed);
					}
				})
				.subscribe(new Consumer<JsonObject>()
				{
					@Override
					public void accept(JsonObject jsonObject) throws Exception
					{
						if (!jsonObject.has("type"))
							g.a.a_2.c("Missing type in socket response");
						else
						{
							String type = jsonObject.get("type").getAsString();
							dispatchMessage(jsonObject, type);
						}
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable throwable) throws Exception
					{
						g.a.a_2.c(throwable);
					}
				});
	}

	@Override
	public Observable<ConnectionState> stateObservable()
	{
		return stateSubject;
	}

	private void onLifecycleChanged(ApiClient.LifecycleState lifecycleState)
	{
		// Repeated values of the same lifecycle state are ignored, so only real changes connect or
		// disconnect.
		if (lifecycleState != this.lifecycleState)
		{
			this.lifecycleState = lifecycleState;
			if (this.lifecycleState == ApiClient.LifecycleState.FOREGROUND)
				connect();
			else
				disconnect();
		}
	}

	WebSocketListener socketListener = new WebSocketListener()
	{
		@Override
		public void onOpen(WebSocket webSocket, Response response)
		{
			super.onOpen(webSocket, response);

			// A successful open cancels any pending reconnect timers.
			if (reconnectSubscription != null && !reconnectSubscription.isDisposed())
				reconnectSubscription.dispose();

			socket = webSocket;
			setState(ConnectionState.CONNECTED);

			// If the app left the foreground while the socket was opening, the new socket is
			// closed at once.
			if (!lifecycle.isForeground())
				disconnect();

			g.a.a_2.a("Socket Open");
		}

		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response)
		{
			super.onFailure(webSocket, t, response);
			g.a.a_2.a("Socket failed");
			g.a.a_2.b(t);
			// Only the current socket is cleared, so a failure on an older socket cannot drop a
			// newer one.
			if (webSocket == socket)
				socket = null;
			setState(ConnectionState.DISCONNECTED);
			scheduleReconnect();
		}

		@Override
		public void onMessage(WebSocket webSocket, String text)
		{
			super.onMessage(webSocket, text);
			if (webSocket != socket)
				g.a.a_2.d("Socket Mismatch - might be multiple sockets active");

			g.a.a_2.a("On Socket message %s", text);
			onRawMessage(text);
		}

		@Override
		public void onClosing(WebSocket webSocket, int code, String reason)
		{
			super.onClosing(webSocket, code, reason);
			// Reconnects after a server close too, but scheduleReconnect does nothing unless the
			// app is in the foreground.
			socket = null;
			setState(ConnectionState.DISCONNECTED);
			g.a.a_2.a("Socket Closed code %d, reason %s", code, reason);
			scheduleReconnect();
		}

		@Override
		public void onClosed(WebSocket webSocket, int code, String reason)
		{
			super.onClosed(webSocket, code, reason);
		}
	};

	/**
	 * Unknown types are logged and dropped; JsonSyntaxException from decoding the payload is
	 * caught here, so one bad frame does not stop later ones.
	 */
	private void dispatchMessage(JsonObject jsonObject, String type)
	{
		try
		{
			if (handlers.containsKey(type))
				deliverData(jsonObject, handlers.get(type));
			else
				g.a.a_2.c("UnHandled type : %s", type);
		}
		catch (com.google.gson.JsonSyntaxException ex)
		{
			g.a.a_2.c(ex);
		}
	}

	/**
	 * With a "data" key, Gson decodes the frame as TSocketMessage of the handler's class and
	 * passes on only data; without one, the whole object is decoded as that class. For example, a
	 * handler whose type is TMessage receives the TMessage inside a frame of the form {"type":...,
	 * "data":{...}}.
	 */
	private <T> void deliverData(final JsonObject jsonObject, EventHandler<T> handler)
	{
		T data;
		if (jsonObject.has("data"))
		{
			final Class<T> dataClass = handler.getDataType();
			ParameterizedType type = new ParameterizedType()
			{
				@Override
				public Type[] getActualTypeArguments()
				{
					return new Type[]{dataClass};
				}

				@Override
				public Type getOwnerType()
				{
					return null;
				}

				@Override
				public Type getRawType()
				{
					return TSocketMessage.class;
				}
			};

			TSocketMessage<T> tSocketMessage = gson.fromJson(jsonObject, type);
			data = tSocketMessage.data;
		}
		else
			data = gson.fromJson(jsonObject, handler.getDataType());

		handler.onEvent(data);
	}

	private void scheduleReconnect()
	{
		// Starts a schedule only in the foreground and only when none is active, so several
		// failures in a row do not stack schedules.
		if (lifecycle.isForeground() && (reconnectSubscription == null || reconnectSubscription.isDisposed()))
		{
			reconnectSubscription = reconnectDelays()
					.subscribe(new Consumer<Long>()
					{
						@Override
						public void accept(Long delay) throws Exception
						{
							g.a.a_2.a("reconnecting after %d", delay);
							connect();
						}
					});
		}
	}

	// delays of 2 << attempt seconds for up to 15 attempts
	Observable<Long> reconnectDelays()
	{
		return Observable.range(0, 15)
				.subscribeOn(scheduler)
				.map(new Function<Integer, Integer>()
				{
					@Override
					public Integer apply(Integer integer) throws Exception
					{
						// Attempt 0 waits 2 seconds, attempt 1 waits 4, and attempt 14 waits
						// 32,768.
						return 2 << integer;
					}
				})
				.flatMap(new Function<Integer, ObservableSource<Long>>()
				{
					@Override
					public ObservableSource<Long> apply(Integer integer) throws Exception
					{
						// flatMap starts all 15 timers together, so each delay counts from the
						// moment of scheduling, not from the previous attempt.
						return Observable.timer(integer, TimeUnit.SECONDS, scheduler);
					}
				});
	}
}
