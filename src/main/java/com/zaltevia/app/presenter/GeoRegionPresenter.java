/*
 * Presents the geo-region filter popup. attach() reads the region lists from the stored
 * announcement, builds one ViewState per region on the io scheduler, and shows the list on the
 * main thread together with a listener. The listener keeps selectedState on the last row picked
 * and clears the dirty mark of the previous row. Taps on rows not loaded set a pending region,
 * open the subscription offer and close the popup. buildViewStates also points selectedState at
 * the row of the current region, so release() stores that region unchanged when nothing else was
 * picked.
 */
package com.zaltevia.app.presenter;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.premium.GeoFilterPresenter;
import com.zaltevia.core.premium.GeoFilterView;
import com.zaltevia.core.geo.GeoRegionItem;
import com.zaltevia.core.geo.GeoRegionResponse;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class GeoRegionPresenter extends BasePresenter<GeoFilterView> implements GeoFilterPresenter {

    private final AppPreferences preferences;
    private final SchedulerProvider schedulers;
    private final InAppBillingManager billingManager;
    private final AnalyticsTracker analytics;
    /**
     * The same list the view draws, so an index into it is a row position for refreshItem.
     */
    private List<ViewState> states;
    private ViewState selectedState;

    public GeoRegionPresenter(AppPreferences preferences, SchedulerProvider schedulers, InAppBillingManager billingManager,
                              AnalyticsTracker analyticsTracker) {
        this.preferences = preferences;
        this.schedulers = schedulers;
        this.billingManager = billingManager;
        this.analytics = analyticsTracker;
    }

    private ViewStateListener listener = new ViewStateListener() {

        @Override
        public void applyState(ViewState state) {
            // Only items not yet loaded set a pending region; the subscription offer opens and
            // the popup closes.
            if (!state.loaded) {
                // tag always holds the GeoRegionItem put there by addState.
                billingManager.setPendingRegion((GeoRegionItem) state.tag);
                getView().showSubscription();
                getView().close();
            }
        }

        @Override
        public void resetState(ViewState current) {
            // unmark dirty checkbox from previous item
            if (selectedState != null) {
                selectedState.dirty = false;
                // selectedState came from states, so indexOf finds its row.
                int position = states.indexOf(selectedState);
                getView().refreshItem(position);
            }
            GeoRegionItem item = (GeoRegionItem) current.tag;
            // The region code serves as the analytics label.
            analytics.trackEventWithLabel(ScreenIds.Screen.GEO_FILTERS, "GEO_REGION_SELECTED", item.code);
            selectedState = current;
        }

    };

    @Override
    public void attach(GeoFilterView view) {
        super.attach(view);
        GeoRegionResponse regions = preferences.getAnnouncement().getGeoRegions();
        analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS, "REGION_PREFERENCES_POPUP");
        // With no regions, nothing is shown and no work is scheduled.
        if (regions != null) {
            // The map runs on the io scheduler and the result is delivered on the main thread.
            Flowable.just(regions)
                    .subscribeOn(schedulers.ioScheduler())
                    .map(new Function<GeoRegionResponse, List<ViewState>>() {
                        @Override
                        public List<ViewState> apply(GeoRegionResponse response) throws Exception {
                            return buildViewStates(response);
                        }
                    })
                    .observeOn(schedulers.mainThreadScheduler())
                    .subscribe(new Consumer<List<ViewState>>() {
                        @Override
                        public void accept(List<ViewState> viewStates) throws Exception {
                            onRegions(viewStates);
                        }

                        public void onRegions(List<ViewState> viewStates) throws Exception {
                             // The view may be gone by the time the list arrives.
                             if (getView() != null) {
                                 getView().showFilters(viewStates, listener);
                             }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onError(throwable);
                        }

                        public void onError(Throwable throwable) throws Exception {
                            handleError(throwable);
                        }
                    });
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();
        analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS, "REGION_PREFERENCES_POPUP_CLOSED");
    }

    public List<ViewState> buildViewStates(GeoRegionResponse response) {
        // Rebuilt on each call, so resetState indexes into the latest list.
        states = new ArrayList<>();
        // addState reads current.code, so a selected region must exist whenever any region is
        // listed.
        GeoRegionItem current = billingManager.getSelectedRegion();
        // order premium regions deterministically
        Collections.sort(response.lockedRegions, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                return compareByOrder((GeoRegionItem) o, (GeoRegionItem) o2);
            }

            public int compareByOrder(GeoRegionItem item, GeoRegionItem item2) {
                return item.order - item2.order;
            }
        });
        // always show standard items
        for (GeoRegionItem item : response.defaultRegions) {
            addState(current, item, true);
        }
        for (GeoRegionItem item : response.openRegions) {
            addState(current, item, true);
        }
        // show loaded state if it is already available
        for (GeoRegionItem item : response.lockedRegions) {
            // All locked rows share one loaded value, taken from the subscription state.
            addState(current, item, !billingManager.isRegionNotSubscribed());
        }
        return states;
    }

    public void addState(GeoRegionItem current, GeoRegionItem item, boolean loaded) {
        ViewState state = new ViewState();
        state.loaded = loaded;
        state.tag = item;
        // Case-insensitive match, so "eu" marks the row for "EU". If several rows match, all are
        // marked dirty and the last one becomes selectedState.
        if (item.code.equalsIgnoreCase(current.code)) {
            // draw dirty checkbox in the view
            state.dirty = true;
            selectedState = state;
        }
        states.add(state);
    }

    @Override
    public void release() {
        // With nothing selected, the stored region stays as it was.
        if (selectedState != null) {
            GeoRegionItem selected = (GeoRegionItem) selectedState.tag;
            billingManager.setSelectedRegion(selected);
        }
    }

}
