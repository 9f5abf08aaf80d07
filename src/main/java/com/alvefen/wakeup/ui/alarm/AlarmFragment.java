/*
 * Shows the screen for a ringing alarm: the current time, a greeting, local weather and an ad,
 * with snooze and dismiss controls. newInstance stores the alarm id and a snooze as JSON in the
 * arguments, and onCreate reads them back, parsing the snooze with Gson. onCreateView binds the
 * views, wires click handlers that stop the alarm audio, starts a ticking clock, requests a
 * location and sends a screen-view hit. updateLocationUI, an override of the base class, shows the
 * city and fetches weather for its zipCode on an IO thread, then renders the result on the main
 * thread. Event-bus handlers re-enable snooze when this alarm's snooze fires and load the home ad
 * tag once configuration arrives.
 */
package com.alvefen.wakeup.ui.alarm;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackScreenView;
import com.alvefen.cms.analytics.TvNewsEvent;
import com.alvefen.cms.analytics.TvNewsScreen;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.weather.WeatherModel;
import com.alvefen.cms.event.HomeScreenConfigurationRequestCompleteEvent;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.cms.service.MappingManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Snooze;
import com.alvefen.wakeup.alarm.SnoozeInterval;
import com.alvefen.wakeup.alarm.SnoozeManager;
import com.alvefen.wakeup.audio.CMGAudioManager;
import com.alvefen.wakeup.event.SnoozeFiredEvent;
import com.alvefen.wakeup.location.GeocodingManager;
import com.alvefen.wakeup.ui.base.BaseLocationFragment;
import com.alvefen.wakeup.ui.view.CustomAdView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmFragment extends BaseLocationFragment
{
	// Logging TAG
	public static final String TAG = AlarmFragment.class.getSimpleName();
	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "ALARM_ID";
	/**
	 * Holds the Snooze serialized as JSON; onCreate turns it back into an object.
	 */
	private static final String ARG_PARAM2 = "SNOOZE_JSON";
	private TvNewsScreen screen;
	private TvNewsEvent event;
	/**
	 * Analytics dimensions keyed by GaiDimensionKey map keys; initValuesMap rebuilds the map on
	 * every onCreateView.
	 */
	private HashMap<String, String> valuesMap;
	
	@Bind(R.id.snoozeButton) protected Button snoozeButton;
			
	@Bind(R.id.dismissButton) protected Button dismissButton;
	@Bind(R.id.weatherImageView) protected ImageView weatherIcon;
	@Bind(R.id.messageTextView) protected TextView messageTextView;
	@Bind(R.id.dayAndDateTextView) protected TextView dayAndDateTextView;
	/**
	 * The Chronometer serves only as a ticking timer: its tick listener overwrites the
	 * elapsed-time text with the wall-clock time.
	 */
	@Bind(R.id.timeTextView) protected Chronometer timeTextView;
	@Bind(R.id.cityTextView) protected TextView cityTextView;
	@Bind(R.id.conditionsTextView) protected TextView weatherConditionTextView;
	@Bind(R.id.hiLowTextView) protected TextView hiLowTextView;
    @Bind(R.id.temperatureTextView) protected TextView temperatureTextView;
    @Bind(R.id.amPmTextView) protected TextView amPmTextView;
    @Bind(R.id.backArrow) protected ImageView backArrow;
    @Bind(R.id.leftTextView) protected TextView leftTextView;
    @Bind(R.id.adView) protected  CustomAdView mAdView;
   
	private String alarmId;
	/**
	 * Stays null when the fragment has no arguments, because the onCreate parsing is skipped, and
	 * also when the stored JSON string is null.
	 */
	private Snooze snooze;
	
	/**
	 * Use this factory method to create a new instance of this fragment
	 * using the provided parameters.
	 *
	 * @param alarmId
	 * @param snoozeJson
	 * @return A new instance of fragment AlarmFragment.
	 */
	public static AlarmFragment newInstance(String alarmId, String snoozeJson) {
		AlarmFragment fragment = new AlarmFragment();
		Bundle args = new Bundle();
		// Values go into the arguments bundle, not into fields, because the bundle survives
		// fragment recreation and onCreate reads them from there.
		args.putString(ARG_PARAM1, alarmId);
		args.putString(ARG_PARAM2, snoozeJson);
		fragment.setArguments(args);
		return fragment;
	}
	
	public AlarmFragment() {
		// Required empty public constructor
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment is built with the bare constructor instead of
		// newInstance; alarmId and snooze then stay null.
		if (getArguments() != null) {
		    Gson gson = new Gson();
			alarmId = getArguments().getString(ARG_PARAM1);
			snooze = gson.fromJson(getArguments().getString(ARG_PARAM2), Snooze.class);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_alarm, container, false);
		
		// Must run before any listener is wired, because every @Bind field is null until this
		// call.
		ButterKnife.bind(this, view);


		Log.d(TAG, "Alarm fragment cv");
		snoozeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    Gson gson = new Gson();
				// Serializes the current snooze back to JSON and passes it, with its calendar, the
				// alarm id and the interval, to SnoozeManager. The button then stays greyed until
				// a matching SnoozeFiredEvent arrives.
				SnoozeManager.getInstance(getActivity()).setSnooze(gson.toJson(snooze), snooze.getCalendar(), alarmId, snooze.getSnoozeInterval());
				// A null message makes the button show the snoozing text.
				disableSnoozeButton(null);
				
				// Stopping the alarm audio
				CMGAudioManager.getInstance(getActivity()).stop();
			}
		});	
		// An interval of NEVER greys the button out but keeps its normal label rather than the
		// snoozing text. This follows setOnClickListener, which makes the button clickable again.
		if ((snooze != null) && (snooze.getSnoozeInterval() == (SnoozeInterval.NEVER))) {
			disableSnoozeButton(getActivity().getString(R.string.snooze_button_text));
		}

		dismissButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CMGAudioManager.getInstance(getActivity()).stop();
				// Dismiss, the back arrow and the left text each stop the audio first and then pop
				// the back stack to leave this screen.
				getActivity().getFragmentManager().popBackStack();
			}
		});

		backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CMGAudioManager.getInstance(getActivity()).stop();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		leftTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CMGAudioManager.getInstance(getActivity()).stop();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		timeTextView.setBase(SystemClock.elapsedRealtime());

		timeTextView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer cArg) {

				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

			     // "h:mm" gives 12-hour time with no leading zero on the hour, such as 7:05. "aa"
			     // gives the AM/PM marker. "EEEE - M/d" gives something like "Monday - 3/7", which
			     // the code then upper-cases to "MONDAY - 3/7". All three use the default locale.
			     SimpleDateFormat dfTime = new SimpleDateFormat("h:mm");
				 SimpleDateFormat dfAmPm = new SimpleDateFormat("aa");
			     SimpleDateFormat dfDate = new SimpleDateFormat("EEEE - M/d");
			     String formattedTime = dfTime.format(c.getTime());
				 String formattedAmPm = dfAmPm.format(c.getTime());
				 String formattedDate = dfDate.format(c.getTime());

				 timeTextView.setText(formattedTime);
				 amPmTextView.setText(formattedAmPm.toUpperCase());
				 dayAndDateTextView.setText(formattedDate.toUpperCase());
			}
		});
		// The clock text is first written on the first tick, not at start.
		timeTextView.start();


		// Starts an asynchronous location lookup; nothing in this method waits for the result.
		GeocodingManager.getInstance(getActivity()).getLocationAsync();

		// Welcome message (morning, afternoon, evening)
		Calendar currentTime = Calendar.getInstance();
		int hourOfDay = currentTime.get(Calendar.HOUR_OF_DAY);

		// HOUR_OF_DAY runs from 0 to 23, so the three ranges cover every hour. For example, hour
		// 10 gives morning, 16 gives afternoon and 17 gives evening.
		if(hourOfDay >= 0 && hourOfDay < 11) {
			messageTextView.setText(getActivity().getString(R.string.good_morning_message));
		} else if(hourOfDay >= 11 && hourOfDay < 17) {
			messageTextView.setText(getActivity().getString(R.string.good_afternoon_message));
		} else if(hourOfDay >= 17 && hourOfDay < 24) {
			messageTextView.setText(getActivity().getString(R.string.good_evening_message));
		}


		// Initialize GAI Map objects
		this.initValuesMap();

		// Instantiate the Tracking screen
		TvNewsScreen screen = TvNewsScreen.forValuesMap(TrackScreenView.OTHER, this.valuesMap);
		AnalyticsHandler analyticsHandler = new AnalyticsHandler();
		// One screen-view hit is sent each time the view is created.
		analyticsHandler.track(screen);

		return view;
	}
	

	
	@Override
	protected void updateLocationUI() {
		// The view may already be unbound, so it is checked for null before use.
		if (cityTextView != null) {
			cityTextView.setText(city);
		}
				
		// The work runs on an IO thread and results are delivered on the main thread so the views
		// can be updated. The subscription is kept in a field so that onFailure and onSuccess can
		// unsubscribe it.
		this.locationSubscription = MappingManager.getInstance(null).getLocationBasedWeatherData(zipCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						weatherModel -> onNext(weatherModel),
						throwable -> onFailure(throwable),
						() -> onSuccess()
				);
	}
	
	/**
	 * Logs the message and unsubscribes; the weather fields keep whatever they last showed.
	 */
	final void onFailure(@NonNull Throwable throwable) {
		System.out.println(throwable.getMessage());
		this.locationSubscription.unsubscribe();
	}
	
	final void onNext(WeatherModel weatherModel) {
		if (temperatureTextView != null) {
			temperatureTextView.setText(weatherModel.temperature);
		}
		
		if (hiLowTextView != null) {
		}
		
		if (weatherConditionTextView != null) {
			weatherConditionTextView.setText(weatherModel.weather_text);
		}
		
		// getActivity() is null once the fragment is detached, so the icon is only set while it is
		// attached.
		if (weatherIcon != null && getActivity() != null) {
			// The drawable name is built from the icon code, so code 7 looks up "weathericon7".
			// getIdentifier returns 0 when no drawable has that name.
			String iconImageName = "weathericon" + String.valueOf(weatherModel.icon_code);
			int id = getResources().getIdentifier(iconImageName, "drawable",  getActivity().getPackageName());
			Drawable drawable = getResources().getDrawable(id);
			weatherIcon.setImageDrawable(drawable);
		}
	}
	
	final void onSuccess() {
		// Called on completion, after the last onNext.
		this.locationSubscription.unsubscribe();
	}
	
	/*-************************************************************************************************
	 * EVENT BUS
	 **************************************************************************************************/
	

	
	// Re-enables the snooze button once the snooze of this alarm has fired
	@Subscribe
	public void onEvent(SnoozeFiredEvent event) {
		// Compares this snooze's calendar id with the event's snooze id, so snoozes of other
		// alarms leave the button as it is.
		if (snooze != null && snooze.getCalendar().getId().equals(event.getSnoozeId())) {
			enableSnoozeButton();
		}
	}
	
	/**
	 * With a null message the button shows the snoozing text; otherwise it shows the given label.
	 * Turning off clickability and setting alpha to 0.5 are both undone by enableSnoozeButton.
	 */
	private void disableSnoozeButton(String message) {
		snoozeButton.setClickable(false);
		if (message == null) {
			snoozeButton.setText(getActivity().getString(R.string.snoozing_text));
		} else {
			snoozeButton.setText(message);
		}
		snoozeButton.setAlpha(0.5f);
	}
	
	private void enableSnoozeButton() {
		// The event can arrive after the views have been cleared, so a null button is skipped.
		if (snoozeButton != null) {
			snoozeButton.setClickable(true);
			snoozeButton.setText(getActivity().getString(R.string.snooze_button_text));
			snoozeButton.setAlpha(1.0f);
		}
	}

	/**
	 * Because the event is sticky, one posted before this subscriber registered is still
	 * delivered. The MAIN thread mode lets the handler touch the ad view.
	 */
	@Subscribe (sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(HomeScreenConfigurationRequestCompleteEvent event) {

		// Builds a lookup from data source name to data source; if two sources share a name, the
		// later one wins.
		Map<String, DataSourceModel.DataSource> dataSourceMap = new HashMap<>();
		for (DataSourceModel.DataSource dataSource: ConfigurationManager.getInstance().getDataSourceModel().getDataSource()) {
			dataSourceMap.put(dataSource.getName(), dataSource);
		}

		// Loads the ad tag of the data source named "home".
		mAdView.loadAd(dataSourceMap.get("home").getAdTag());
	}
	
	private void initValuesMap() {
		
		// A new map on every call, so no values carry over from an earlier view.
		this.valuesMap = new HashMap<String, String>();

		this.valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(),"settings");
		this.valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(),"home");
		this.valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(),"alarm");
		this.valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(),"");
		// This second put of the same key replaces the earlier "home", so the map ends up with an
		// empty value for the sub-sub-category.
		this.valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(),"");
		this.valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(),"free");
		this.valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(),"standalone page");
		this.valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(),"alarm");
		this.valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(),"app.example/app/wakeup/alarm-set");
		// Needs an attached activity to read the string resource.
		this.valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(),getActivity().getResources().getString(R.string.gai_siteFormat));
		this.valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(),"");
		// A literal key added next to the GaiDimensionKey-derived keys.
		this.valuesMap.put("&cd","/app/wakeup/alarm-set");
	}

}
