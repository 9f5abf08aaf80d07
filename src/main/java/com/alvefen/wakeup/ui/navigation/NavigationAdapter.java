/*
 * Renders navigation menu entries as rows that show a label plus either a toggle switch or an
 * arrow, and handles clicks on them. Binding chooses each row's behaviour by comparing its title
 * case-insensitively with the NavigationItem labels. The push-notifications row mirrors and flips
 * the user's push opt-in, the alarms row posts events to start alarm setup and close the drawer,
 * and every other row hands the item to NavigationManager. Every click also fills one shared
 * analytics map, seeded once in the constructor, and tracks it as a menu event.
 */
package com.alvefen.wakeup.ui.navigation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackEvent;
import com.alvefen.cms.analytics.TvNewsEvent;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.utils.Utils;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.analytics.AnalyticsManager;
import com.alvefen.wakeup.analytics.DefaultAnalyticsMap;
import com.alvefen.wakeup.event.CloseNavigationDrawerEvent;
import com.alvefen.wakeup.event.SetAlarmClickedEvent;
import com.alvefen.wakeup.ui.view.CustomToggleSwitch;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    private List<NavigationModel.Item> data = new ArrayList<>();
    private static final String TAG = NavigationAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * One map shared by all rows and clicks, so keys written by one click stay until the next
     * click overwrites the same keys.
     */
    private HashMap<String, String> valuesMap;
    /**
     * Push opt-in state last read during a bind and flipped by each switch click; it is held per
     * adapter, not per row.
     */
    private Boolean toggleOn;

    public NavigationAdapter(List<NavigationModel.Item> data, Context context) {
        // Entries are copied into the adapter's own list, so adding to or removing from the
        // caller's list later does not change the rows.
        this.data.addAll(data);
        mContext = context;
        // Must run after mContext is assigned, because the map reads a string resource through it.
        initValuesMap();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.navigation_row, viewGroup, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // The holder keeps no view references, so both views are looked up by id on every bind.
        final CustomToggleSwitch switchButton = (CustomToggleSwitch) viewHolder.itemView.findViewById(R.id.nav_toggle_switch);
        TextView labelTextView = (TextView) viewHolder.itemView.findViewById(R.id.navigation_row_label);

        final NavigationModel.Item item = data.get(position);

        if (item != null) {
            labelTextView.setText(item.getTitle());
        }

        // A title of "Push Notifications" matches the label "PUSH NOTIFICATIONS" because case is
        // ignored.
        if(item.getTitle().compareToIgnoreCase(NavigationItem.NOTIFICATIONS.getLabel()) == 0) {

            // Read again on every bind so the switch reflects an opt-in changed elsewhere.
            toggleOn = UAirship.shared().getPushManager().getUserNotificationsEnabled();
            switchButton.setToggle(toggleOn);
            // A recycled row may have been bound as another row: show the switch, not the arrow.
            switchButton.setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.navigation_arrow).setVisibility(View.GONE);
            // Clears any row listener left from a recycled binding, so only the switch reacts on
            // this row.
            viewHolder.itemView.setOnClickListener(null);

            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The switch is flipped visually first, then the stored state and the push
                    // setting are flipped to match.
                    switchButton.toggle();

                    if (toggleOn) {
                        toggleOn = false;
                        UAirship.shared().getPushManager().setUserNotificationsEnabled(false);
                    } else {
                        toggleOn = true;
                        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
                    }

                    valuesMap.put("&cm9", "1");
                    valuesMap.put("&el", "app: navigation: top");
                    valuesMap.put("&ea", "menu icon: push notifications");
                    valuesMap.put("&ec", "app: interaction");
                    valuesMap.put("&cd56", "app_top-nav_menu-icon_push-notifications");
                    // Spaces become hyphens, so a title of "Push Notifications" gives the path
                    // "/app/wakeup/push-notifications".
                    valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "app.devhost.example/app/wakeup/" + item.getTitle().toLowerCase().replace(" ", "-"));
                    valuesMap.put("&cd", "/app/wakeup/" + item.getTitle().toLowerCase().replace(" ", "-"));

                    // The event carries the whole shared map, including the base dimensions from
                    // initValuesMap and keys from earlier clicks.
                    TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.MENU, valuesMap);
                    new AnalyticsHandler().track(event);
                }
            });
        } else if (item.getTitle().compareToIgnoreCase(NavigationItem.ALARMS.getLabel()) == 0) {

            switchButton.setVisibility(View.GONE);

            View arrow = viewHolder.itemView.findViewById(R.id.navigation_arrow);
            arrow.setVisibility(View.VISIBLE);

            View selection = viewHolder.itemView;
            selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d(TAG, "navigation click " + item.getTitle());

                    // The current page is copied to previous before being replaced, so previous
                    // holds the page shown before this click.
                    AnalyticsManager.getInstance().setPreviousPage(AnalyticsManager.getInstance().getCurrentPage());

                    AnalyticsManager.getInstance().setCurrentPage("set-alarm");

                    AnalyticsManager.getInstance().fireAnalytics(DefaultAnalyticsMap.newInstance().getClickAlarmFromSettingsMap(mContext));

                    // The alarm event is posted before the drawer-close event.
                    EventBus.getDefault().post(new SetAlarmClickedEvent());

                    EventBus.getDefault().post(new CloseNavigationDrawerEvent());

                    valuesMap.put("&cm9", "1");
                    valuesMap.put("&el", "app: navigation: top");
                    // Hyphens become spaces here, while the paths below turn spaces into hyphens;
                    // a title of "ALARMS" gives "menu icon: alarms".
                    valuesMap.put("&ea", "menu icon: " + item.getTitle().toLowerCase().replace("-", " "));
                    valuesMap.put("&ec", "app: interaction");
                    valuesMap.put("&cd56", "app_top-nav_menu-icon_" + Utils.formatAnalyticsTitle(item.getTitle()));
                    valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "app.devhost.example/app/wakeup/" + item.getTitle().toLowerCase().replace(" ", "-"));
                    valuesMap.put("&cd", "/app/wakeup/" + item.getTitle().toLowerCase().replace(" ", "-"));

                    TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.MENU, valuesMap);
                    new AnalyticsHandler().track(event);

                }
            });

        } else {

            switchButton.setVisibility(View.GONE);

            View arrow = viewHolder.itemView.findViewById(R.id.navigation_arrow);
            arrow.setVisibility(View.VISIBLE);

            View selection = viewHolder.itemView;
            selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row other than alarms and notifications is routed through
                    // NavigationManager with its bound item.
                    NavigationManager.getInstance().navigateTo(item, mContext);

                    EventBus.getDefault().post(new CloseNavigationDrawerEvent());

                    Log.d(TAG, "navigation click2 " + item.getTitle());

                    valuesMap.put("&cm9", "1");
                    valuesMap.put("&el", "app: navigation: top");
                    valuesMap.put("&ea", "menu icon: " + item.getTitle().toLowerCase().replace("-", " "));
                    valuesMap.put("&ec", "app: interaction");
                    valuesMap.put("&cd56", "app_top-nav_menu-icon_" + Utils.formatAnalyticsTitle(item.getTitle()));
                    // Unlike the other two branches, the page URL prefix here comes from a string
                    // resource.
                    valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), mContext.getString(R.string.gai_siteDomain) + "/app/wakeup/" + item.getTitle().toLowerCase().replace(" ", "-"));
                    valuesMap.put("&cd", "/app/wakeup/" + item.getTitle().toLowerCase().replace(" ", "-"));

                    TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.MENU, valuesMap);
                    new AnalyticsHandler().track(event);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy of the entries.
        return data.size();
    }

    /**
     * Base dimensions sent with every menu event; the click handlers add or overwrite the
     * remaining keys.
     */
    private void initValuesMap() {

        valuesMap = new HashMap<>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "homepage");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "online");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "live");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "landing page");
        // The site format comes from resources, which is why the context has to be set before this
        // method runs.
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), mContext.getString(R.string.gai_siteFormat));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(), "video");
    }

    /**
     * Holds only the row view, and onBindViewHolder finds the child views on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
