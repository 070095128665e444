/*
 * Shows one native ad as a list card, choosing both its view and its binding from the ad content's
 * adType. Type 3 lets the ad object build, prepare and render its own view. Types 1 and 2 inflate
 * card_ad and fill its title, source, call-to-action and image views from the matching ad object.
 * Any other value gets the card_ad layout with nothing bound. The adapter calls createViewHolder
 * and then bindViewHolder, and both read getData().adType, so that value must not change between
 * the two calls or a holder would be bound by the wrong path.
 */
package com.zaltevia.melon.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.m;
import com.flurry.android.ads.FlurryAdNative;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.screens.items.AdContent;
import com.zaltevia.core.screens.items.ChatListener;
import com.zaltevia.melon.R;

import logging.log.AdLogger;

public class AdCard extends CardBase<AdContent, ChatListener, RecyclerView.ViewHolder> {

    public AdCard(AdContent data, ChatListener source) {
        super(data, source, ChatType.AD);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to the AdCard that created it. Its
     * fields are set through optional lookups, so a self-built type 3 view that lacks these ids
     * leaves them null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_icon_image)
        ImageView adIcon;
        @BindView(R.id.ad_source)
        TextView adSource;
        @BindView(R.id.ad_title)
        TextView adTitle;
        @BindView(R.id.ad_sponsored_image)
        ImageView adStardustImage;
        @BindView(R.id.ad_call_to_action)
        Button callToAction;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AdLogger.log("NATIVE AD: registered for interaction");
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds because createViewHolder on an AdCard only ever returns this inner
        // ViewHolder type.
        ViewHolder vh = (ViewHolder)holder;
        bindByType(vh);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return inflateAdHolder(parent);
    }

    public ViewHolder inflateAdHolder(ViewGroup parent) {
        View v;
        // Type 3 ads build their own view; the others use the card_ad layout
        if (getData().adType == 3) {
            v = getData().nativeAd.createAdView(parent.getContext(), parent);
            getData().nativeAd.prepare(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ad, parent, false);
        }
        return new ViewHolder(v);
    }

    /**
     * Types 1 and 2 write into the card_ad child views, while type 3 works on the whole item view;
     * any other adType leaves the holder as it was inflated.
     */
    public void bindByType(ViewHolder holder) {
        if (getData().adType == 1) {
            bindFacebookAd(holder);
        } else if (getData().adType == 2) {
            bindFlurryAd(holder);
        } else if (getData().adType == 3) {
            renderAdView(holder);
        }
    }

    private void renderAdView(ViewHolder holder) {
        getData().nativeAd.renderAdView(holder.itemView);
        getData().nativeAd.prepare(holder.itemView);
    }

    private void bindFacebookAd(ViewHolder holder) {
        // The whole item view is passed to the ad object before any of its text fields are filled.
        getData().facebookAd.a(holder.itemView);
        holder.adTitle.setText(getData().facebookAd.e());
        holder.adSource.setText(getData().facebookAd.f());
        holder.callToAction.setText(getData().facebookAd.g());

        m.a(getData().facebookAd.c(), holder.adIcon);
    }

    /**
     * Each asset is fetched once for the null check and again to load it. A missing headline,
     * source or call-to-action leaves that view's current content unchanged, while a missing
     * thumbnail explicitly clears the icon.
     */
    private void bindFlurryAd(ViewHolder holder) {
        FlurryAdNative flurryAd = getData().flurryAd;
        flurryAd.setTrackingView(holder.itemView);

        if (flurryAd.getAsset("headline") != null) {
            flurryAd.getAsset("headline").loadAssetIntoView(holder.adTitle);
        }

        if (flurryAd.getAsset("source") != null) {
            // The raw source value is inserted into the ad_source string resource rather than
            // shown on its own.
            String source = holder.itemView.getContext().getString(R.string.ad_source, flurryAd.getAsset("source").getValue());
            holder.adSource.setText(source);
        }

        if (flurryAd.getAsset("callToAction") != null) {
            flurryAd.getAsset("callToAction").loadAssetIntoView(holder.callToAction);
        }

        if (flurryAd.getAsset("secHqBrandingLogo") != null) {
            flurryAd.getAsset("secHqBrandingLogo").loadAssetIntoView(holder.adStardustImage);
        }

        if (flurryAd.getAsset("secThumbnailImage") != null) {
            flurryAd.getAsset("secThumbnailImage").loadAssetIntoView(holder.adIcon);
        } else {
            holder.adIcon.setImageDrawable(null);
        }
    }
}
