/*
 * Presents the list of geographic regions for the region popup and handles the user's pick. On
 * attach it records that the popup was shown, turns the announcement's default regions into
 * ViewState rows through loadGeoRegions, and hands those rows to the view together with
 * regionListener. When a row is picked, the listener either stores the region as pending and opens
 * subscriptions, or stores it as the selected region, depending on the billing manager's
 * subscription check. The row list lives in the geoRegions field and is rebuilt each time regions
 * are loaded.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.geo.GeoRegionItem;
import com.zaltevia.core.geo.GeoRegionResponse;
import com.zaltevia.core.geo.GeoFilterContract;
import com.zaltevia.core.geo.GeoFilterView2;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class GeoFilterPresenter extends BasePresenter<GeoFilterView2> implements GeoFilterContract {

    private final AppPreferences chatService;

    private final AnalyticsTracker analytics;

    private final SchedulerProvider schedulers;

    private final InAppBillingManager userSession;

    /**
     * Replaced by loadGeoRegions on each load, and appended to by addGeoRegion. It must therefore
     * be assigned before addGeoRegion runs.
     */
    private List<ViewState> geoRegions;



    public GeoFilterPresenter(AppPreferences chatService, SchedulerProvider schedulers, InAppBillingManager userSession, AnalyticsTracker analytics) {
        this.chatService = chatService;
        this.schedulers = schedulers;
        this.userSession = userSession;
        this.analytics = analytics;
    }

    @Override
    public void attachView(GeoFilterView2 mvpView) {
        super.attachView(mvpView);
        // Marked as soon as the view attaches, whether or not any regions are available.
        chatService.markRegionPopupShown();
        GeoRegionResponse regions = chatService.getAnnouncement().getGeoRegions();
        // When the announcement has no regions, nothing is sent to the view and no listener is
        // installed.
        if (regions != null) {
            io.b.g_2.a(regions)
                    .b(schedulers.ioScheduler())
                    .d(new Function<GeoRegionResponse, List<ViewState>>() {
                        @Override
                        public List<ViewState> apply(GeoRegionResponse geoRegionResponse) throws Exception {
                            return loadRegions(geoRegionResponse);
                        }

                        public List<ViewState> loadRegions(GeoRegionResponse geoRegionResponse) throws Exception {
                            return loadGeoRegions(geoRegionResponse);
                        }
                    })
                    .a(schedulers.mainThreadScheduler())
                    .a(new Consumer<List<ViewState>>() {
                        @Override
                        public void accept(List<ViewState> viewStates) throws Exception {
                            showRegions(viewStates);
                        }

                        public void showRegions(List<ViewState> viewStates) throws Exception {
                            // The rows are built off the attach call, so the view is checked again
                            // before it is used.
                            if (getView() != null) {
                                getView().showRegions(viewStates, regionListener);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            showError(throwable);
                        }
                    });

        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Receives row actions from the view. It calls getView() without a null check, so it relies on
     * the view still being attached.
     */
    private ViewStateListener regionListener = new ViewStateListener() {
        @Override
        public void applyState(ViewState state) {
            // Every pick is tracked, with the region's name as the label, before the subscription
            // check decides where to go.
            analytics.trackEventWithLabel(ScreenIds.Screen.GEO_FILTERS_POPUP, "GEO_REGION_SELECTED", state.tag.name);
            // While the region is not subscribed, the pick is stored only as pending and the user
            // is sent to subscriptions. Otherwise it becomes the selected region at once.
            if (userSession.isRegionNotSubscribed()) {
                userSession.setPendingRegion(state.tag);
                getView().openSubscriptions();
            } else {
                userSession.setSelectedRegion(state.tag);
                getView().confirmRegion();
            }

        }

        @Override
        public void resetState(ViewState state) {
            // Resetting a row is handled exactly like selecting it.
            applyState(state);
        }
    };

    /**
     * Synchronized because it replaces and then fills the shared geoRegions field. An empty
     * defaultRegions gives an empty list.
     */
    private synchronized List<ViewState> loadGeoRegions(GeoRegionResponse response) {
        geoRegions = new ArrayList<>();
        for (GeoRegionItem region : response.defaultRegions)

        {
            addGeoRegion(region);
        }
        return geoRegions;
    }

    private void addGeoRegion(GeoRegionItem region) {
        // Each region becomes a row that is already marked loaded and not dirty, with the region
        // itself as its tag. The listener later reads the tag back for the analytics label and the
        // stored region.
        ViewState filter = new ViewState();
        filter.loaded = true;
        filter.dirty = false;
        filter.tag = region;
        geoRegions.add(filter);
    }

}
