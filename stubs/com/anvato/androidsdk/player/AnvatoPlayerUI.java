/*
 * Stand-in for the Anvato player SDK's player view (a renderer, not rebuilt here): a
 * RelativeLayout holding its control bar (id anvatoControlBar) with a top view.
 */
package com.anvato.androidsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AnvatoPlayerUI extends RelativeLayout {
    public enum ControlBarButtons { FULLSCREEN, CC }

    public enum ControlBarButtonIcons { PLAY }

    public final ControlBar controlBar;

    public AnvatoPlayerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlBar = new ControlBar(context);
        controlBar.setId(getResources().getIdentifier("anvatoControlBar", "id", context.getPackageName()));
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static class ControlBar extends LinearLayout {
        private final LinearLayout topView;

        ControlBar(Context context) {
            super(context);
            topView = new LinearLayout(context);
            addView(topView);
        }

        public void setHideTimeoutDur(int millis) {
        }

        public LinearLayout getTopView() {
            return topView;
        }
    }
}
