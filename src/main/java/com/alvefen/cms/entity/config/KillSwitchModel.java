/*
 * Models a kill switch JSON document holding one android object with a version, build number,
 * force upgrade flag, message title and body, and a link, storing the values without making any
 * upgrade decision.
 */
package com.alvefen.cms.entity.config;

import com.google.gson.annotations.SerializedName;

public class KillSwitchModel {
    private Android android;

    public Android getAndroid() {
        return android;
    }

    public KillSwitchModel setAndroid(Android android) {
        this.android = android;
        return this;
    }

    /**
     * Non-static inner class; built from Java code it needs an enclosing KillSwitchModel, as in
     * model.new Android().
     */
    public class Android {
        /**
         * Version and build number stay strings; nothing here parses or compares them, so any
         * ordering between versions is left to the caller.
         */
        private String version;
        @SerializedName("build_number")
        private String buildNumber;
        @SerializedName("force_upgrade")
        private Boolean forceUpgrade;
        @SerializedName("message_title")
        private String messageTitle;
        @SerializedName("message_body")
        private String messageBody;
        private String link;

        public String getVersion() {
            return version;
        }

        public Android setVersion(String version) {
            this.version = version;
            return this;
        }

        public String getBuildNumber() {
            return buildNumber;
        }

        public Android setBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public Boolean getForceUpgrade() {
            return forceUpgrade;
        }

        public Android setForceUpgrade(Boolean forceUpgrade) {
            this.forceUpgrade = forceUpgrade;
            return this;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public Android setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
            return this;
        }

        public String getMessageBody() {
            return messageBody;
        }

        public Android setMessageBody(String messageBody) {
            this.messageBody = messageBody;
            return this;
        }

        public String getLink() {
            return link;
        }

        public Android setLink(String link) {
            this.link = link;
            return this;
        }
    }
}
