package com.belvorix.android.analytics;

import com.belvorix.android.analytics.model.Meta;

/**
 * The device and session a batch of events is sent with.
 */
public interface MetaProvider {
    Meta getMeta();
}
