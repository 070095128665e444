package com.zaltevia.app;

import com.zaltevia.b.model.ChatInfo;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.core.View2;
import com.zaltevia.di.module.SchedulerProvider;

import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters of activities. While a view is attached it listens for direct calls
 * from the chat history and offers each incoming one through the view's call prompt
 * (View2.showIncomingCallPrompt(name)); the prompt answers with acceptCall() or release().
 */
public abstract class BaseActivityPresenter<V extends View2> extends BasePresenter<V> {

    /** Set by BaseInjector. */
    protected DirectVideoPresenter directVideoPresenter;
    /** Set by BaseInjector. */
    protected SchedulerProvider schedulers;

    private Disposable directCalls;
    private ChatInfo directCallInfo;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        directCalls = directVideoPresenter.loadCallHistory()
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(this::handleDirectCallInfo);
    }

    @Override
    public void detachView() {
        if (directCalls != null) {
            directCalls.dispose();
        }
        super.detachView();
    }

    /**
     * Offers an incoming call (one the current user did not request) to the view.
     */
    protected void handleDirectCallInfo(ChatInfo chatInfo) {
        if (!chatInfo.isRequester && getView() != null) {
            directCallInfo = chatInfo;
            getView().showIncomingCallPrompt(chatInfo.message);
        }
    }

    /**
     * The call prompt was accepted: the video chat opens to answer the call.
     */
    public void acceptCall() {
        getView().openVideoChat(VideoChatScene.buildDirectCallArgs(directCallInfo));
    }

    /**
     * The call prompt was declined: the call is ended on the server.
     */
    @Override
    public void release() {
        if (directCallInfo != null) {
            directVideoPresenter.sendCallInfo(directCallInfo);
        }
    }

    public V getScreen() {
        return getView();
    }

    public V getAttachedView() {
        return getView();
    }

    public V getActivityView() {
        return getView();
    }

    public V getScene() {
        return getView();
    }

    public V getScreenView() {
        return getView();
    }
}
