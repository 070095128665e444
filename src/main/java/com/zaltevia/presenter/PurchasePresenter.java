/*
 * Drives the subscription screen. attachView opens streams for the profile, the billing state and
 * the connection state, then starts loadProducts. It does so at once when an email state is
 * already stored, or otherwise after getEmailPresence yields a non-null, non-empty list. For a
 * product list, loadProducts shows at most one prompt chosen in a fixed priority, falling back to
 * a discount check. Every handle goes into subscriptions, which tearDown walks; connectionState,
 * set by the connection stream, gates startVideoChatIfOnline.
 */
package com.zaltevia.presenter;

import android.os.Bundle;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.screens.SubscriptionScreen;
import com.zaltevia.core.screens.SubscriptionView;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.entity.socket.TEmailPresence;

import java.util.ArrayList;
import java.util.List;

public class PurchasePresenter extends BaseActivityPresenter<SubscriptionView> implements SubscriptionScreen {

    private List<io.b.b.b_2> subscriptions;

    private final SessionManager userRepository;
    private final SchedulerProvider schedulerProvider;
    private final InAppBillingManager billingRepository;
    private final EventBus clientRepository;
    /**
     * Holds AppPreferences despite its name. It supplies the announcement and the should-show
     * flags read by loadProducts, checkDiscountAvailable and openGenderSelectionOrVideoChat, and
     * it is the only non-final dependency.
     */
    private AppPreferences purchaseListener;

    /**
     * Null until the connection stream first emits; getConnectionState returns it as is, so
     * callers can see null.
     */
    private ConnectionState connectionState;

    /**
     * Latest profile from getProfile, assigned before the view check so it updates even with no
     * view attached.
     */
    private UserProfile presence;

    public PurchasePresenter(SessionManager userRepository,
                             SchedulerProvider schedulerProvider,
                             InAppBillingManager billingRepository,
                             EventBus clientRepository,
                             AppPreferences purchaseListener) {
        this.userRepository = userRepository;
        this.schedulerProvider = schedulerProvider;
        this.billingRepository = billingRepository;
        this.clientRepository = clientRepository;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void attachView(SubscriptionView view) {
        super.attachView(view);
        // Created before any add. loadProducts later adds to this same list, and tearDown() disposes
        // only what it holds.
        subscriptions = new ArrayList<>();
        subscriptions.add(userRepository
                .getProfile()
                .b(schedulerProvider.computationScheduler())
                .a(schedulerProvider.mainThreadScheduler())
                .a(profile -> {
                    presence = profile;
                    if (getView() != null) {
                        getView().showPhoto(profile);
                    }
                }));

        // Unlike the other streams, this one has only the mainThreadScheduler call and no
        // computationScheduler call.
        subscriptions.add(billingRepository.getStateObservable()
                .a(schedulerProvider.mainThreadScheduler())
                .a(coinBalance -> {
                    getView().showCoinBalance(coinBalance);
                }));

        //Observe offline / online status
        subscriptions.add(clientRepository
                .observeConnectionState()
                .b(schedulerProvider.computationScheduler())
                .a(schedulerProvider.mainThreadScheduler())
                .a((io.reactivex.functions.Consumer<ConnectionState>) (state) -> onConnectionChanged(state)));

        // Two ways into loadProducts. With an email state already present, it runs through
        // io.b.q.a(this) on computationScheduler. Otherwise it waits for getEmailPresence to pass
        // the non-null, non-empty check. Either way, loadProducts adds to subscriptions from
        // inside that callback.
        if (userRepository.getEmailState() != null) {
            subscriptions.add(io.b.q
                    .a(this)
                    .a(schedulerProvider.computationScheduler())
                    .a((presenter) -> {
                        loadProducts();
                    }, g.a.a_2::b));
        } else {
            subscriptions.add(userRepository
                    .getEmailPresence()
                    .a((io.reactivex.functions.Predicate<List<TEmailPresence>>) (it) -> it != null && it.size() > 0)
                    .c(1L)
                    .b(schedulerProvider.ioScheduler())
                    .a((it) -> {
                        loadProducts();
                    }, (io.reactivex.functions.Consumer<Throwable>) g.a.a_2::b));
        }
        // Sets the photo index to -1 on every attach, after all the subscriptions above are in
        // place.
        resetPhotoIndex();
    }

    private void resetPhotoIndex() {
        getView().setPhotoIndex(-1);
    }

    private void loadProducts() {
        // connect() runs every time loadProducts is called, before the product stream is
        // subscribed.
        billingRepository.connect();
        subscriptions.add(billingRepository
                .getProductsIncludingDefault()
                .b(schedulerProvider.computationScheduler())
                .a(schedulerProvider.mainThreadScheduler())
                .b(1L) // One load per view
                .a((List<IabProduct> productList) -> {
                    g.a.a_2.a("Products available");
                    // Priority chain: email prompt, then gender popup, then region prompt (only
                    // when billingRepository also reports the region unsubscribed), then review
                    // popup. The discount check runs only when none applies. tryPromptEmail
                    // receives the current announcement from preferences.
                    if (userRepository.tryPromptEmail(purchaseListener.getAnnouncement())) {
                        getView().showEmailPrompt();
                    } else if (purchaseListener.shouldShowGenderPopup()) {
                        getView().showGenderPopup();
                    } else if (purchaseListener.shouldShowRegionPrompt() && billingRepository.isRegionNotSubscribed()) {
                        getView().showRegionPrompt();
                    } else if (purchaseListener.shouldShowReviewPopup()) {
                        g.a.a_2.a("Show Review popup");
                        getView().showRatingPopup();
                    } else {
                        checkDiscountAvailable(productList);
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) g.a.a_2::c));
    }

    private void checkDiscountAvailable(List<IabProduct> productList) {
        // The popup is marked shown before the product id is checked, so it counts as shown even
        // when the id is null or absent from productList.
        if (purchaseListener.shouldShowDiscountPopup() && !billingRepository.hasMadePurchase()) {
            purchaseListener.markDiscountPopupShown();
            String discountProductId = purchaseListener.getAnnouncement().getDiscountProductId();
            if (discountProductId != null) {
                boolean isDiscountIapAvailable = false;
                for (IabProduct product : productList) {
                    // Ids compare ignoring case: a discount id PROMO_1 matches a product id
                    // promo_1, and the loop stops at the first match.
                    if (discountProductId.equalsIgnoreCase(product.getProductId())) {
                        isDiscountIapAvailable = true;
                        break;
                    }
                }
                g.a.a_2.a("Is discount iap available ?" + isDiscountIapAvailable);

                // Show discount purchase if available
                if (getView() != null && isDiscountIapAvailable) {
                    getView().showDiscountPopup();
                }
            }
        }
    }

    private void onConnectionChanged(ConnectionState connectionState) {
        // Stored before the view check, so getConnectionState and startVideoChatIfOnline see the
        // latest state even while no view is attached.
        this.connectionState = connectionState;
        if (getView() != null) {
            getView().showConnectionBanner(connectionState);
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // Skips null entries and those already reporting D_() true. If attachView never ran,
        // subscriptions is still null and the loop throws NullPointerException.
        for(io.b.b.b_2 subscription : subscriptions) {
            if (subscription != null && !subscription.D_()) subscription.a();
        }
    }

    @Override
    public void openSearch() {
        getView().openSearch();
    }

    @Override
    public void openProfile() {
        getView().openProfile();
    }

    @Override
    public void openStoreListing() {
        if (getView() != null) {
            getView().openStoreListing();
        }
    }

    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    @Override
    public void startVideoChatIfOnline() {
        if (getView() != null) {
            // connectionState stays null until the first emission. Until then
            // startVideoChatIfOnline() shows the no-internet error.
            if(connectionState == ConnectionState.CONNECTED){
                openGenderSelectionOrVideoChat();
            } else {
                getView().showErrorMessage(R.string.error_no_internet_v2);
            }
        }
    }

    /**
     * Opens the gender selection when the preferences ask for onboarding, otherwise the video
     * chat search.
     */
    private void openGenderSelectionOrVideoChat() {
        if (purchaseListener.shouldShowOnboarding()) {
            getView().openGenderSelection();
        } else {
            Bundle args = VideoChatScene.buildSearchArgs(null, null);
            getView().openVideoChat(args);
        }
    }

    @Override
    public void startVideoChat() {
        // Skips the connection check that startVideoChatIfOnline performs and goes straight to
        // onboarding or the video chat search.
        openGenderSelectionOrVideoChat();
    }
}
