package com.alvefen.cms.application;

import android.support.multidex.MultiDexApplication;

/**
 * Application base of the apps built on the CMS library; keeps the Taboola session that
 * recommendation requests share.
 */
public class CMGApplication extends MultiDexApplication {
    private String taboolaSession;

    public String getTaboolaSession() {
        return taboolaSession;
    }

    public void setTaboolaSession(String taboolaSession) {
        this.taboolaSession = taboolaSession;
    }
}
