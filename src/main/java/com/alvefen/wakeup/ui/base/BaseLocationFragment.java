/*
 * Delivers the latest geocoded location to subclasses: the sticky GeocodingEvent handler runs on
 * the main thread, fills the shared zipCode and city fields, then calls updateLocationUI so the
 * subclass can redraw.
 */
package com.alvefen.wakeup.ui.base;

import com.alvefen.wakeup.event.GeocodingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public abstract class BaseLocationFragment extends BaseFragment {

    protected String zipCode;
    protected String city;
    protected Subscription locationSubscription;

    protected abstract void updateLocationUI();

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GeocodingEvent event) {
        // Removing the sticky copy means the location is consumed once; when no sticky copy
        // remains, the fields and UI are left as they were.
        GeocodingEvent geocodingEvent = EventBus.getDefault().removeStickyEvent(GeocodingEvent.class);
        if (geocodingEvent != null) {
            zipCode = event.getZipCode();
            city = event.getCity();
            updateLocationUI();
        }
    }
}
