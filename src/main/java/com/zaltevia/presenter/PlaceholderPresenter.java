/*
 * Ties BaseActivityPresenter to PlainView and RawPresenter without adding any members or
 * behaviour.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.core.screens.PlainView;
import com.zaltevia.core.screens.RawPresenter;

public class PlaceholderPresenter extends BaseActivityPresenter<PlainView> implements RawPresenter {
}
