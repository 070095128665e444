// Stand-in for MoPub's com.mopub.nativeads.ViewBinder: which views of an ad layout show which part.
package com.mopub.nativeads;

public class ViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int iconImageId;
    public final int privacyInformationIconImageId;

    private ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
    }

    /**
     * Lacks the real builder's mainImageId and extras; ids that are never set stay 0.
     */
    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int iconImageId;
        private int privacyInformationIconImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
