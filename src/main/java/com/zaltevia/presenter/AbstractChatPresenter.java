/*
 * Shared presenter logic for contact-list screens: blocking a user, checking whether the user's
 * token balance covers a chat request, and starting a chat. Each network action passes an
 * ApiService call through the scheduler provider, then hands the result to a success consumer and
 * a Throwable consumer that update the attached view. requestChat only shows a balance prompt or a
 * confirmation prompt; it does not start the chat itself. Subclasses supply openChat, which runs
 * after a chat has been fetched, stored and its details screen opened. They may also override
 * fetchChat to change where the chat comes from.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.R;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.core.Notice;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.ContactListView;
import com.zaltevia.core.screens.ContactPresenter;
import com.zaltevia.core.screens.items.ChatFilter;
import com.zaltevia.entity.GenericResponse;
import com.zaltevia.entity.socket.TChat;

import io.reactivex.functions.Consumer;

public abstract class AbstractChatPresenter<T extends ContactListView> extends BasePresenter<T> implements ContactPresenter<T> {

    protected final ApiService api;
    protected final SchedulerProvider schedulers;
    /**
     * Supplies the purchase state, whose tokens count is the balance that requestChat checks.
     */
    private final InAppBillingManager chatRepository;
    /**
     * Supplies the announcement, whose max send count is the number of tokens a chat request needs
     * in requestChat.
     */
    private final AppPreferences chatCallbacks;
    /**
     * Records the user-to-chat mapping in storeChatId after a chat has been fetched.
     */
    private ChatSyncService chatService;

    protected final AnalyticsTracker analytics;


    public AbstractChatPresenter(ApiService api,
                                 SchedulerProvider schedulers,
                                 InAppBillingManager chatRepository,
                                 AppPreferences chatCallbacks,
                                 ChatSyncService chatService,
                                 AnalyticsTracker analyticsTracker) {
        this.api = api;
        this.schedulers = schedulers;
        this.chatRepository = chatRepository;
        this.chatCallbacks = chatCallbacks;
        this.chatService = chatService;
        this.analytics = analyticsTracker;


    }

    @Override
    public void blockUser(User user) {
        String id = user.getId();
        // Read before the call and kept final, so the success consumer can still name the user
        // when it runs later.
        final String name = user.getName();
        api.blockUser(id)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<GenericResponse>() {
                    @Override
                    public void accept(GenericResponse blockResponse) throws Exception {
                        onBlocked(blockResponse);
                    }

                    public void onBlocked(GenericResponse blockResponse) throws Exception {
                        // The view may have been detached by the time the response arrives, so the
                        // message is shown only when a view is attached.
                        if (getView() != null) {
                            getView().showUserBlocked(name);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onBlockError(throwable);
                    }

                    public void onBlockError(Throwable throwable) throws Exception {
                        // Block failures go to the inherited handleError, while startChat failures
                        // go to showError.
                        handleError(throwable);
                    }
                });
    }

    @Override
    public void requestChat(User user) {
        // The needed count comes from the announcement and the balance from the purchase state.
        // For example, a max send count of 5 with 2 tokens shows a shortfall of 3. With 5 or more
        // tokens the confirmation is shown with 5, so an equal balance counts as enough.
        int maxSendCount = chatCallbacks.getAnnouncement().getMaxSendCount();
        int remainingCount = chatRepository.getPurchaseState().tokens;
        if (remainingCount < maxSendCount) {
            // Neither branch null-checks getView(), so a view must be attached when requestChat is
            // called.
            getView().showInsufficientBalance(maxSendCount - remainingCount);
        } else {
            getView().showChatConfirmation(maxSendCount);
        }

    }

    @Override
    public void startChat(final User user) {
        // A progress notice stays up until the success path dismisses it.
        final Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.loading);
        getView().showNotice(notice);
        fetchChat(user)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<TChat>() {
                    @Override
                    public void accept(TChat chat) throws Exception {
                        onChatFetched(chat);
                    }

                    public void onChatFetched(TChat chat) throws Exception {
                        // The chat id is stored before the view check, so the mapping is kept even
                        // if the screen was left while the request was running.
                        storeChatId(user, chat.chatId);
                        if (getView() != null) {
                            getView().dismissNotice();
                            // The details screen is opened with arguments built from the chat id,
                            // and then the subclass hook runs. Neither step happens without an
                            // attached view.
                            getView().openChatDetails(ChatPresenter.createArguments(chat.chatId));
                            openChat(user);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onChatError(throwable);
                    }

                    public void onChatError(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                });
    }

    /**
     * Hook run after the chat details screen has been opened for the user, and only when a view is
     * attached.
     */
    protected abstract void openChat(User user);

    /**
     * The default source calls rematch with the user's id. Subclasses can override this to fetch
     * the chat another way, and startChat will use their version.
     */
    protected io.b.g_2<TChat> fetchChat(User user) {
        return api.rematch(user.getId());
    }

    /**
     * Public so it can also be called outside the startChat flow. It passes the user and chat id
     * straight to the chat sync service.
     */
    public void storeChatId(User user, String chatId) {
        chatService.createConversation(user, chatId);
    }


    protected ChatFilter navigator = new ChatFilter() {
    };

}
