/*
 * Shows the stored alarms in a list, lets the user go back or ask to add an alarm, and deletes
 * alarms on request. onCreateView inflates and binds the layout, fills an AlarmAdapter from every
 * saved Alarm, sets the warning footer and records a screen view. Bus events drive the rest. A
 * DeleteAlarmEvent cancels the alarm's scheduled broadcasts, removes it from storage and posts a
 * RefreshAlarmListEvent, whose handler reloads the adapter and re-checks the footer. A sticky
 * configuration event loads the ad. Clicks post BackEvent or AddAlarmOptionSelectedEvent for other
 * code to act on.
 */
package com.alvefen.wakeup.ui.set;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackScreenView;
import com.alvefen.cms.analytics.TvNewsEvent;
import com.alvefen.cms.analytics.TvNewsScreen;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.event.HomeScreenConfigurationRequestCompleteEvent;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.CalendarEvent;
import com.alvefen.wakeup.event.AddAlarmOptionSelectedEvent;
import com.alvefen.wakeup.event.BackEvent;
import com.alvefen.wakeup.event.DeleteAlarmEvent;
import com.alvefen.wakeup.event.RefreshAlarmListEvent;
import com.alvefen.wakeup.receiver.AlarmReceiver;
import com.alvefen.wakeup.ui.adapter.AlarmAdapter;
import com.alvefen.wakeup.ui.base.BaseFragment;
import com.alvefen.wakeup.ui.view.CustomAdView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetAlarmFragment extends BaseFragment {

    @Bind(R.id.alarmRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.titleTextView)
    TextView mTitleTextView;

    @Bind(R.id.adView)
    CustomAdView mAdView;

    @Bind(R.id.noAlarmsLayout)
    PercentRelativeLayout noAlarmsLayout;

    @Bind(R.id.plusIcon)
    ImageView plusIcon;

    @Bind(R.id.backArrow)
    protected ImageView mBackArrow;

    @Bind(R.id.leftTextView)
    protected TextView mLeftTextView;

    @Bind(R.id.warningFooter)
    protected PercentRelativeLayout mWarningFooter;

    /**
     * Set in onCreateView; the refresh handler relies on it having been created there first.
     */
    private AlarmAdapter adapter;

    private TvNewsEvent event;

    /**
     * Analytics dimensions for the screen view, rebuilt by initValuesMap on each onCreateView.
     */
    private HashMap<String, String> valuesMap;

    /**
     * Reached for all three ids through the bindings. The back arrow and the left text view behave
     * identically and post BackEvent, while the plus icon posts AddAlarmOptionSelectedEvent. Every
     * case also passes the event field to a new AnalyticsHandler.
     */
    @OnClick({R.id.backArrow, R.id.leftTextView, R.id.plusIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backArrow:
                // Use EventBus to go back.
                EventBus.getDefault().post(new BackEvent());

                // TV-NEWS-TRACK event
                new AnalyticsHandler().track(event);
                break;
            case R.id.leftTextView:
                // Use EventBus to go back.
                EventBus.getDefault().post(new BackEvent());

                // TV-NEWS-TRACK event
                new AnalyticsHandler().track(event);
                break;
            case R.id.plusIcon:
                // Use EventBus to request adding a new alarm.
                EventBus.getDefault().post(new AddAlarmOptionSelectedEvent());

                // TV-NEWS-TRACK event
                new AnalyticsHandler().track(event);
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind must run before any bound field is touched, since those fields stay null
     * until it fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate our layout file
        View view = inflater.inflate(R.layout.fragment_set_alarm, container, false);

        // Bind butterknife to our layout
        ButterKnife.bind(this, view);

        // Set the toolbar title
        mTitleTextView.setText(R.string.set_alarm_toolbar_title);

        // Set AlarmAdapter into RecyclerView
        adapter = new AlarmAdapter(Alarm.listAll(Alarm.class));
        // The adapter starts from the list Alarm.listAll returns at this moment. Later inserts or
        // deletes show up only after adapter.refresh in the RefreshAlarmListEvent handler.
        mRecyclerView.setAdapter(adapter);

        // Setup RecyclerView with layout manager (sets up view)
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Check how many alarms are set and show or hide warning
        checkAlarmCount();

        // TV-NEWS-TRACK screen view
        initValuesMap();
        // initValuesMap must run first because it creates the valuesMap read here. The screen is
        // tracked as TrackScreenView.OTHER with those dimensions.
        TvNewsScreen screen = TvNewsScreen.forValuesMap(TrackScreenView.OTHER, valuesMap);
        new AnalyticsHandler().track(screen);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Delete the given alarm from the AlarmManager and the database.
     *
     * @param event The DeleteAlarmEvent object.
     */
    @Subscribe
    public void onEvent(DeleteAlarmEvent event) {
        // The event carries the id, which is converted with Long.valueOf. The alarm's broadcasts
        // are cancelled before delete, so its calendar events are read while the record still
        // exists.
        Alarm currentAlarm = Alarm.findById(Alarm.class, Long.valueOf(event.getId()));
        deleteAlarmsFromAlarmManager(currentAlarm);
        // Rather than updating the list here, a RefreshAlarmListEvent is posted so the shared
        // refresh handler reloads the list and footer.
        currentAlarm.delete();

        // Refresh the list after deleting an alarm from the database
        EventBus.getDefault().post(new RefreshAlarmListEvent());
    }

    /**
     * Refresh the alarm list and the warning footer.
     *
     * @param event The RefreshAlarmListEvent object.
     */
    @Subscribe
    public void onEvent(RefreshAlarmListEvent event) {
        // Refreshes first, then re-checks the count. For example, deleting the last alarm leaves a
        // count of 0, so the footer becomes visible.
        adapter.refresh();
        checkAlarmCount();
    }

    /**
     * Ad unit configuration complete event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeScreenConfigurationRequestCompleteEvent event) {
        // Sticky delivery hands over a configuration result posted before this subscriber existed,
        // and the main thread is needed because loadAd touches a view. Data sources are indexed by
        // name, so a later duplicate name replaces an earlier one, and the ad tag of the one named
        // "home" is loaded.
        Map<String, DataSourceModel.DataSource> dataSourceMap = new HashMap<>();

        for (DataSourceModel.DataSource dataSource :
                ConfigurationManager.getInstance().getDataSourceModel().getDataSource()) {
            dataSourceMap.put(dataSource.getName(), dataSource);
        }

        mAdView.loadAd(dataSourceMap.get("home").getAdTag());
    }

    /**
     * AlarmManager.cancel removes alarms whose PendingIntent matches by Intent.filterEquals, which
     * compares component and data but not extras. The per-event data URI is therefore what tells
     * the alarms apart: calendar event 7 gives "timer:7". Every event uses request code 0.
     */
    private void deleteAlarmsFromAlarmManager(Alarm alarm) {
        AlarmManager alarmMgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        for (CalendarEvent calendarEvent : alarm.getCalendarEvents()) {
            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
            intent.setData(Uri.parse("timer:" + calendarEvent.getId()));

            // Flag 0 returns an existing matching PendingIntent or creates a new one; either way,
            // cancel drops any alarm scheduled with an equal intent.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, 0);
            alarmMgr.cancel(alarmIntent);
        }
    }

    /**
     * Check how many alarms have been set and show or hide warning.
     */
    private void checkAlarmCount() {
        // Any stored alarm hides the footer; it is shown only when the count is zero.
        if (Alarm.count(Alarm.class) > 0) {
            mWarningFooter.setVisibility(View.GONE);
        }
        else {
            mWarningFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh map on every call. Keys come from GaiDimensionKey, plus the raw "&cd"
     * parameter. A key put twice keeps its last value, and both puts of PAGE_SUB_SUB_CATEGORY
     * store "home". The site format is read through getActivity(), which holds a value while
     * onCreateView runs.
     */
    private void initValuesMap() {
        valuesMap = new HashMap<String, String>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "settings");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "alarm");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "set alarm");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "set alarm");
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "app.analytics.example/app/wakeup/alarm-set");
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), getActivity().getResources().getString(R.string.gai_siteFormat));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(), "");
        // The screen path goes under the raw Analytics "&cd" key instead of a GaiDimensionKey.
        valuesMap.put("&cd", "/app/wakeup/alarm-set");
    }
}
