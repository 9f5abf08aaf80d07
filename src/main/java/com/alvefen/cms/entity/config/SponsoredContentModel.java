/*
 * Models a sponsored_content JSON array whose entries each name a feed data source identifier, a
 * list of ad indexes and an ad provider URL, storing them without further processing.
 */
package com.alvefen.cms.entity.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SponsoredContentModel {

    @SerializedName("sponsored_content")
    private List<SponsoredContent> sponsoredContent;

    public List<SponsoredContent> getSponsoredContent() {
        return sponsoredContent;
    }

    public void setSponsoredContent(List<SponsoredContent> sponsoredContent) {
        this.sponsoredContent = sponsoredContent;
    }

    /**
     * These setters return void, so they cannot be chained.
     */
    public class SponsoredContent{
        @SerializedName("feed_data_source_identifier")
        private String feedDataSourceIdentifier;
        /**
         * Boxed Integers: a null element in the JSON array becomes a null entry, and unboxing it
         * to int would throw NullPointerException; nothing here checks range, order or duplicates.
         */
        @SerializedName("ad_indexes")
        private List<Integer> adIndexes;
        @SerializedName("ad_provider_url")
        private String adProviderUrl;

        public String getFeedDataSourceIdentifier() {
            return feedDataSourceIdentifier;
        }

        public void setFeedDataSourceIdentifier(String feedDataSourceIdentifier) {
            this.feedDataSourceIdentifier = feedDataSourceIdentifier;
        }

        public List<Integer> getAdIndexes() {
            return adIndexes;
        }

        public void setAdIndexes(List<Integer> adIndexes) {
            this.adIndexes = adIndexes;
        }

        public String getAdProviderUrl() {
            return adProviderUrl;
        }

        public void setAdProviderUrl(String adProviderUrl) {
            this.adProviderUrl = adProviderUrl;
        }
    }
}
