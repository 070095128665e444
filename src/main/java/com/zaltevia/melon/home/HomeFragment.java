/*
 * Shows the chat list as cards in a RecyclerView driven by a CardAdapter: one chat card per
 * profile, plus an optional ad card and an optional featured chain card at the top. The presenter
 * pushes data through the ChatScreenView methods. The ad and featured inputs are kept in fields so
 * showProfiles can rebuild the full list, while showAd, showFeatured and hideFeaturedUsers patch
 * the existing list in place. The intended order puts the featured chain card at index 0, then the
 * ad, then chat cards. With no chats, an empty layout replaces the list, and a tooltip stays
 * visible until the TOOLTIP_STATE preference is set.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.core.Item;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.ChatScreenView;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.core.screens.Task;
import com.zaltevia.core.screens.items.AdContent;
import com.zaltevia.core.screens.items.ChatListener;
import com.zaltevia.core.screens.items.ChatSort;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.melon.AppConfig;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.AdCard;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.card.TopSpacingDecoration;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.home.card.ChatCard;
import com.zaltevia.melon.home.card.FeaturedChainCard;
import com.zaltevia.melon.profile.StoreActivity;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements ChatScreenView {
    /**
     * The ad content and its binder are kept so createAdCard can rebuild the ad card each time the
     * list is rebuilt.
     */
    private ChatListener nativeAdBinder;
    private AdContent nativeAd;
    private List<User> featuredUsers;
    private ChatSort featuredChainType;

    @Inject
    SessionManager presenter;
    @Inject
    PermissionHelper permissionHelper;
    /**
     * The adapter is created in onCreateView, so every method that reads it assumes the view
     * already exists.
     */
    CardAdapter cardAdapter;
    @Inject
    SharedPreferences preferences;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_empty_container)
    RelativeLayout emptyLayout;
    @BindView(R.id.home_video_chat)
    ImageView homeVideoChat;
    @BindView(R.id.tooltip_view)
    TextView tooltipView;

    /**
     * This is the spacing in pixels that TopSpacingDecoration uses between cards.
     */
    @BindDimen(R.dimen.spacing_small)
    int dividerHeight;

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public View2 getModel() {
        return asHomeView();
    }

    public ChatScreenView asHomeView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        // The list starts empty and is filled by showProfiles or by the insert methods.
        cardAdapter = new CardAdapter(new ArrayList<CardBase>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new TopSpacingDecoration(dividerHeight));
        recyclerView.setAdapter(cardAdapter);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();

        // The ad card sits first, or second below the featured card
        nativeAd = null;
        // Clearing nativeAd keeps the ad out of later rebuilds until showAd runs again. At most
        // one ad card is removed, checking index 0 and then index 1: for example, [chain, ad,
        // chat] becomes [chain, chat].
        if (cardAdapter.getItemCount() > 0 && cardAdapter.getCard(0).getType() == ChatType.AD) {
            cardAdapter.removeCard(0);
        } else if (cardAdapter.getItemCount() > 1 && cardAdapter.getCard(1).getType() == ChatType.AD) {
            cardAdapter.removeCard(1);
        }
    }

    /**
     * Maps the ids in card_ad to the MoPub native ad fields, and is handed out through
     * getViewBinder.
     */
    private ViewBinder buildAdViewBinder() {
        return new ViewBinder.Builder(R.layout.card_ad)
                .iconImageId(R.id.ad_icon_image)
                .titleId(R.id.ad_title)
                .textId(R.id.ad_source)
                .callToActionId(R.id.ad_call_to_action)
                .privacyInformationIconImageId(R.id.ad_sponsored_image)
                .build();
    }


    @Override
    public void showProfiles(List<Profile> profiles, ProfileListener handler) {
        showChatList();

        // Chat cards keep the profile order. The ad is then inserted at 0, and the featured card
        // is inserted at 0 above it. For example, profiles P1 and P2 with both present give
        // [featured, ad, P1, P2]. An empty profile list still shows the list, containing only the
        // ad and featured cards if present.
        List<CardBase> cards = new ArrayList<>();
        for (Profile profile : profiles) {
            cards.add(new ChatCard(profile, handler));
        }

        AdCard adCard = createAdCard();
        if (adCard != null) {
            cards.add(0, adCard);
        }

        FeaturedChainCard featuredChainCard = createFeaturedChainCard();
        if (featuredChainCard != null) {
            cards.add(0, featuredChainCard);
        }
        // setCards replaces the whole list, dropping any cards added earlier through addAdCard or
        // showFeatured.
        cardAdapter.setCards(cards);
    }

    private void showChatList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        setTooltipVisible(false);
    }

    private void applyEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // The tooltip shows only when the optional tooltip view is bound and TOOLTIP_STATE is false. The
        // preference reads false until the video button, the empty area or the tooltip is tapped.
        if (tooltipView == null) {
            setTooltipVisible(false);
        } else {
            boolean tooltipState = preferences.getBoolean("TOOLTIP_STATE", false);
            if (tooltipState) {
                setTooltipVisible(false);
            } else {
                setTooltipVisible(true);
            }
        }
    }

    /**
     * The tooltip view is optional in the layout, so every visibility change goes through this
     * null check.
     */
    private void setTooltipVisible(boolean visibility) {
        if (tooltipView != null) {
            tooltipView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openChatDetails(Bundle item) {
        Intent intent = new Intent(getContext(), ChatDetailsActivity.class);
        intent.putExtras(item);
        startActivity(intent);
    }

    @OnClick
    @Optional
    void onHomeVideoClicked() {
        preferences.edit().putBoolean("TOOLTIP_STATE", true).apply();
        analytics.trackEvent(ScreenIds.Screen.CHAT_LIST, "CHAT_LIST_START_NEW_CHAT");
        ((Task) getActivity()).execute();
    }

    @Override
    public void showNoChats() {
        applyEmptyState();
    }

    @Override
    public void showFeaturedUsers(List<User> featuredUsers, ChatSort chainType) {
        // Storing the users lets a later showProfiles rebuild include the featured card.
        this.featuredUsers = featuredUsers;
        this.featuredChainType = chainType;
        showFeatured();
    }

    @Override
    public void openFeaturedUsers(Bundle clickedItemIntent) {
        Intent intent = new Intent(getActivity(), StoreActivity.class);
        intent.putExtras(clickedItemIntent);
        startActivity(intent);
    }

    @Override
    public void hideFeaturedUsers() {
        // The card is removed only when it sits at index 0, which is where showProfiles and
        // showFeatured put it.
        featuredUsers = null;
        featuredChainType = null;

        if (cardAdapter.getItemCount() > 0 && cardAdapter.getCard(0).getType() == ChatType.CHAIN_CARD) {
            cardAdapter.removeCard(0);
        }
    }

    @Override
    public void showAd(AdContent content, ChatListener adBinder) {
        g.a.a_2.a("NATIVE AD:  add ad card");

        nativeAd = null;
        nativeAd = content;
        nativeAdBinder = adBinder;
        // The stored content is used at once to patch the visible list, and it stays available for
        // later rebuilds.
        addAdCard();
    }

    @Override
    public ViewBinder getViewBinder() {
        return buildAdViewBinder();
    }

    /**
     * Nothing is inserted into an empty list, so in that case the ad first appears at the next
     * showProfiles. If a chain card is at 0, any old ad at 1 is replaced, for example [chain, ad,
     * c1] becomes [chain, newAd, c1]. An ad at 0 is replaced in place. Otherwise the ad goes to 0.
     */
    private void addAdCard() {
        AdCard adCard = createAdCard();
        if (adCard == null) {
            return;
        }
        if (cardAdapter.getItemCount() > 0) {
            CardBase cards = cardAdapter.getCard(0);
            g.a.a_2.a("Card type at 0 :" + cards.getType());
            if (cards.getType() == ChatType.CHAIN_CARD) {
                if (1 < cardAdapter.getItemCount() && cardAdapter.getCard(1).getType() == ChatType.AD) {
                    cardAdapter.removeCard(1);
                }
                cardAdapter.addCard(adCard, 1);
            } else if (cards.getType() == ChatType.AD) {
                cardAdapter.removeCard(0);
                cardAdapter.addCard(adCard, 0);
            } else {
                cardAdapter.addCard(adCard, 0);
            }
        }
    }

    private AdCard createAdCard() {
        if (nativeAd == null) {
            return null;
        }
        return new AdCard(nativeAd, nativeAdBinder);
    }

    /**
     * An existing featured card at 0 is replaced. Unlike addAdCard, this also inserts into an
     * empty list, and it puts the card above an ad at index 0, keeping the featured card first.
     */
    private void showFeatured() {
        g.a.a_2.a("Show Featured users");
        FeaturedChainCard featuedCard = createFeaturedChainCard();
        if (featuedCard == null) {
            return;
        }

        if (cardAdapter.getItemCount() > 0 && cardAdapter.getCard(0).getType() == ChatType.CHAIN_CARD) {
            cardAdapter.removeCard(0);
        }

        cardAdapter.addCard(featuedCard, 0);
    }

    private FeaturedChainCard createFeaturedChainCard() {
        FeaturedChainCard chainCard = null;
        // No featured card under the PANDA theme or before showFeaturedUsers has stored users;
        // featuredChainType is passed as stored and may be null.
        if (AppConfig.theme != Item.Theme.PANDA && this.featuredUsers != null) {
            chainCard = new FeaturedChainCard(this.featuredUsers, this.featuredChainType, analytics);
        }
        return chainCard;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Results are forwarded to the injected helper after the base class has handled them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        g.a.a_2.a("Permission Results available");
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick
    @Optional
    public void onEmptyClick() {
        // Hides the tooltip now and sets TOOLTIP_STATE to true, so a later empty state keeps it
        // hidden.
        preferences.edit().putBoolean("TOOLTIP_STATE", true).apply();
        setTooltipVisible(false);
    }
}
