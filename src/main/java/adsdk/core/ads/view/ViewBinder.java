/*
 * Holds a template's root view plus the resource ids of the views that show each part of an ad.
 * Builder's setters store one id each and return the same builder, so calls can be chained. Any id
 * never set keeps the int default of 0.
 */
package adsdk.core.ads.view;

import android.view.View;

/**
 * Which views of a template show which part of the ad.
 */
public class ViewBinder {

    /**
     * Fields are public, so readers take ids straight from the builder; nothing validates an id
     * against the root's view tree.
     */
    public static class Builder {
        public final View root;
        public int actionId;
        public int mediaId;
        public int logoId;
        public int titleId;
        public int sourceId;
        public int imageId;
        public int subtitleId;

        /**
         * The root is fixed here and cannot be replaced later.
         */
        public Builder(View root) {
            this.root = root;
        }

        public Builder setActionId(int id) {
            actionId = id;
            return this;
        }

        public Builder setMediaId(int id) {
            mediaId = id;
            return this;
        }

        public Builder setLogoId(int id) {
            logoId = id;
            return this;
        }

        public Builder setTitleId(int id) {
            titleId = id;
            return this;
        }

        public Builder setSourceId(int id) {
            sourceId = id;
            return this;
        }

        public Builder setImageId(int id) {
            imageId = id;
            return this;
        }

        public Builder setSubtitleId(int id) {
            subtitleId = id;
            return this;
        }
    }
}
