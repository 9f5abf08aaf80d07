/*
 * Shows the options screen for editing one stored alarm, chosen by the id that newInstance places
 * in the argument bundle. onCreate loads the alarm. onCreateView then fills the time picker from
 * the alarm's first calendar event, publishes its repeat days, snooze interval and sound position
 * as sticky EventBus events for the option views, and records an analytics screen view. If no
 * alarm was loaded, the fragment pops itself off the back stack instead.
 */
package com.alvefen.wakeup.ui.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackScreenView;
import com.alvefen.cms.analytics.TvNewsScreen;
import com.alvefen.cms.entity.config.SoundModel;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.audio.SoundManager;
import com.alvefen.wakeup.event.RepeatAlarmDaysSelectedEvent;
import com.alvefen.wakeup.event.SnoozeIntervalSelectedEvent;
import com.alvefen.wakeup.event.SoundSelectedEvent;
import com.alvefen.wakeup.ui.base.BaseOptionsFragment;
import com.alvefen.wakeup.ui.view.CustomAdView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EditAlarmFragment extends BaseOptionsFragment {

    private static final String ARG_PARAM1 = "param1";

    @Bind(R.id.titleTextView)
    TextView mTitleTextView;
    @Bind(R.id.adView)
    CustomAdView mAdView;

    HashMap<String, String> valuesMap;


    /**
     * The id travels in the arguments bundle so it survives the fragment being recreated by the
     * system.
     */
    public static EditAlarmFragment newInstance(long id) {
        EditAlarmFragment fragment = new EditAlarmFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, id);
        fragment.setArguments(args);

        return fragment;
    }

    public EditAlarmFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, id keeps whatever value the base class gave it.
            id = getArguments().getLong(ARG_PARAM1);
        }
        mAlarm = Alarm.findById(Alarm.class, id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTitleTextView.setText(R.string.edit_alarm_toolbar_title);

        // The picker is set only when an alarm was found; otherwise there is nothing to edit and
        // the screen closes.
        if(mAlarm != null) {
            // Reads only the first calendar event, so an alarm with no calendar events would fail
            // here.
            mTimePicker.setTime(mAlarm.getCalendarEvents().get(0).getCalendar());
        } else {
            getFragmentManager().popBackStack();
            return view;
        }
        // Sticky posts keep the last event of each type, so subscribers that register after this
        // point still receive it.
        EventBus.getDefault().postSticky(new RepeatAlarmDaysSelectedEvent(mAlarm));
        EventBus.getDefault().postSticky(new SnoozeIntervalSelectedEvent(mAlarm.getSnoozeInterval()));

        // Position of the alarm's sound in the sound list: with identifiers [a, b, c] and
        // selection b the loop stops with sound at 1, and with no match sound ends equal to the
        // list size.
        int sound = 0;
        for (SoundModel.Resource res : SoundManager.getInstance(getActivity()).getSoundList()) {
            if (res.getIdentifier().equals(mAlarm.getSoundSelection())) {
                break;
            } else {
                sound += 1;
            }
        }
        // valuesMap must be built before forValuesMap reads it, and it is rebuilt each time the
        // view is created.
        initValuesMap();
        TvNewsScreen screen = TvNewsScreen.forValuesMap(TrackScreenView.OTHER, valuesMap);
        new AnalyticsHandler().track(screen);
        EventBus.getDefault().postSticky(new SoundSelectedEvent(sound));

        return view;
    }

    private void initValuesMap() {
        valuesMap = new HashMap<>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(),"settings");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(),"home");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(),"alarm");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(),"set alarm");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(),"home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(),"standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "set alarm");
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(),"app.example/app/wakeup/alarm-set");
        // The fragment must be attached to an activity here, because getActivity supplies the
        // resources.
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), getActivity().getResources().getString(R.string.gai_siteFormat));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(),"");
        valuesMap.put("&cd","/app/wakeup/alarm-set");
    }


}
