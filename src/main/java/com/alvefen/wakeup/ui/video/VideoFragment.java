/*
 * Plays one video in the shared Anvato SDK player that HomeActivity owns, and turns player events
 * into analytics events. onCreate reads the launch arguments back from the Bundle. onCreateView
 * inflates the layout and wires the end-slate buttons, then initVideoSDK binds the player, sets up
 * the control bar and loads the video through playVideo. onVideoEvent, which the EventBus
 * subscribers also reach, sends one-time events guarded by boolean marks, then checks playhead
 * milestones on the UI thread. closeVideo stops playback and clears the marks, so replay or
 * startVideo reports every event again; each event is built by initValuesMap, then event keys,
 * then sendGA360VideoEvent.
 */
package com.alvefen.wakeup.ui.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anvato.androidsdk.integration.AnvatoConfig;
import com.anvato.androidsdk.integration.AnvatoGlobals;
import com.anvato.androidsdk.integration.AnvatoSDK;
import com.anvato.androidsdk.player.AnvatoPlayerUI;
import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackEvent;
import com.alvefen.cms.analytics.TvNewsEvent;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.utils.Utils;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.ui.base.BaseVideoFragment;
import com.alvefen.wakeup.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Registers for both SDK data and video events, but only video events do any work; onDataEvent
 * just returns false.
 */
public class VideoFragment extends BaseVideoFragment implements AnvatoGlobals.AnvatoDataEventListener,
        AnvatoGlobals.AnvatoVideoEventListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Together with ARG_PARAM1 (url), these keys hold, in order, the token-video flag, title,
     * token key, live flag, breaking-news flag and caption URL; no key 3 exists.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";
    private static final String ARG_PARAM8 = "param8";
    private static final String TAG = VideoFragment.class.getSimpleName();


    /**
     * Static, so the last newInstance call sets the item for every instance; initValuesMap adds
     * category and content fields only while it is non-null.
     */
    private static CoreItem mItem;
    /**
     * Static and replaced each time onCreateView runs; its handleMessage does nothing.
     */
    private static Handler handler;
    private AnvatoSDK anvSDK;
    private AnvatoPlayerUI anvPlayerUI;
    /**
     * These empty defaults stay only when the fragment has no arguments and setParams is not
     * called; otherwise onCreate or setParams replaces them.
     */
    private String url = new String();
    private String title = new String();
    private String brightcoveTokenKey = new String();
    private boolean isBrightcoveVideoView;
    private boolean isLiveVideo;
    private boolean isBreakingNewsVideo;
    private TvNewsEvent event;
    private View view;
    private int initialWidth;
    private int initialHeight;
    private OverlaySkipAdButtonController mOverlaySkipAdButtonController;
    private TextView videoTitle;
    private ImageView playImage;

    private String ccUrl;
    private LinearLayout replayButton;
    private LinearLayout shareButton;
    private View endslateCloseButton;
    private RelativeLayout endSlate;
    private RelativeLayout watchLiveButton;
    private Button doneButton;
    /**
     * Player fields picked from the SDK status plus one playType entry; refreshed before most
     * events and merged into valuesMap by VideoUtil.setVideoData.
     */
    private List<String> videoData;
    private Long startTime = -1l;
    private Subscription nielsonSubscription;
    private boolean tenSecondMark = false;
    private boolean videoLoaded = false;
    private long secs;
    private Long elapsedTime;
    /**
     * Set on the first UI-thread tick of a live stream with no duration; liveInitTime is that
     * tick's wall-clock time and liveTime the whole seconds since.
     */
    private boolean liveFeedStart = false;
    private Long liveInitTime;
    /**
     * Content duration in seconds, recomputed after every video event; public static, so it is
     * shared by all instances and read by the milestone check.
     */
    public static int duration;
    private Long liveTime;
    /**
     * Each mark lets its event fire once per load; closeVideo clears them all, and VIDEO_STARTED
     * also clears the ten-second and percentage marks.
     */
    private boolean videoStartMark = false;
    private boolean videoAdStartMark = false;
    private boolean videoContentStartMark = false;
    private boolean tenSecMark = false;
    private boolean percent25Mark = false;
    private boolean percent50Mark = false;
    private boolean percent75Mark = false;
    /**
     * Set on the first ad start so that the first content start also sends the ad-complete event.
     */
    private boolean hasAd = false;
    /**
     * Turns true once the playhead passes 0 s outside an ad; a completed video shows the end slate
     * only when this is set.
     */
    private boolean actualContentStartmark = false;

    /**
     * Replaced by initValuesMap before each event and then given that event's keys;
     * sendGA360VideoEvent sends whatever it holds.
     */
    HashMap<String,String> valuesMap;

    /**
     * The exact arguments last passed to video.load, kept so replay and the skip-ad button can
     * load the same video again.
     */
    private String mLastVideoInfo;
    private AnvatoGlobals.VideoType mLastVideoType;

    private void setUrl(String url){
        this.url = url;
    }

    /**
     * Arguments go into the Bundle so they survive fragment recreation; with no caption URL, ccUrl
     * stays null and playVideo attaches no captions. Clears the shared mItem.
     */
    public static VideoFragment newInstance(String url, boolean isBrightcoveVideoView, String title, String tokenKey,
                                            boolean isLiveVideo, boolean isBreakingNewsVideo) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        args.putBoolean(ARG_PARAM2, isBrightcoveVideoView);
        args.putString(ARG_PARAM4, title);
        args.putString(ARG_PARAM5, tokenKey);
        args.putBoolean(ARG_PARAM6, isLiveVideo);
        args.putBoolean(ARG_PARAM7, isBreakingNewsVideo);
        mItem = null;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only overload that sets mItem, which adds the item's category and content fields to
     * every analytics map.
     */
    public static VideoFragment newInstance(String url, boolean isBrightcoveVideoView, String title, String tokenKey,
                                            boolean isLiveVideo, boolean isBreakingNewsVideo, String ccUrl, CoreItem item) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        args.putBoolean(ARG_PARAM2, isBrightcoveVideoView);
        args.putString(ARG_PARAM4, title);
        args.putString(ARG_PARAM5, tokenKey);
        args.putBoolean(ARG_PARAM6, isLiveVideo);
        args.putBoolean(ARG_PARAM7, isBreakingNewsVideo);
        args.putString(ARG_PARAM8, ccUrl);
        // mItem is static and all instances share it. The other overloads clear it, so no earlier
        // video's item is reported with theirs.
        mItem = item;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the first overload plus a caption URL; also clears the shared mItem.
     */
    public static VideoFragment newInstance(String url, boolean isBrightcoveVideoView, String title, String tokenKey,
                                                   boolean isLiveVideo, boolean isBreakingNewsVideo, String ccUrl) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        args.putBoolean(ARG_PARAM2, isBrightcoveVideoView);
        args.putString(ARG_PARAM4, title);
        args.putString(ARG_PARAM5, tokenKey);
        args.putBoolean(ARG_PARAM6, isLiveVideo);
        args.putBoolean(ARG_PARAM7, isBreakingNewsVideo);
        args.putString(ARG_PARAM8, ccUrl);
        mItem = null;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When arguments exist, onCreate reads them over these values, so this takes effect after
     * onCreate or on a fragment made without arguments. It loads nothing itself; the new values
     * are used on the next playVideo, for example through startVideo.
     */
    public void setParams(String url, boolean isBrightcoveVideoView, String title, String tokenKey,
                                            boolean isLiveVideo, boolean isBreakingNewsVideo, String ccUrl){
        this.url = url;
        this.isBrightcoveVideoView = isBrightcoveVideoView;
        this.title = title;
        this.brightcoveTokenKey = tokenKey;
        this.isLiveVideo = isLiveVideo;
        this.isBreakingNewsVideo = isBreakingNewsVideo;
        this.ccUrl = ccUrl;
    }

    public VideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOverlaySkipAdButtonController = new OverlaySkipAdButtonController();

        // Lets the screen rotate freely while this fragment lives; onDestroy sets portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // With no arguments, the field defaults or values from setParams are kept.
        if (getArguments() != null) {
            url = getArguments().getString(ARG_PARAM1);
            isBrightcoveVideoView = getArguments().getBoolean(ARG_PARAM2);
            title = getArguments().getString(ARG_PARAM4);
            brightcoveTokenKey = getArguments().getString(ARG_PARAM5);
            isLiveVideo = getArguments().getBoolean(ARG_PARAM6);
            isBreakingNewsVideo = getArguments().getBoolean(ARG_PARAM7);
            ccUrl = getArguments().getString(ARG_PARAM8);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Order matters below: anvPlayerUI must be looked up before initVideoSDK binds the player to
     * it, and initVideoUI uses the anvSDK that initVideoSDK sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video, container, false);

        initBackgroundHandler(view);
        anvPlayerUI = (AnvatoPlayerUI) view.findViewById(R.id.videoView);
        // A click listener makes the player view clickable, even though this one does nothing.
        anvPlayerUI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        playImage = (ImageView) view.findViewById(R.id.playImage);
        replayButton = (LinearLayout) view.findViewById(R.id.replay_button_layout);
        shareButton = (LinearLayout) view.findViewById(R.id.share_button_layout);
        watchLiveButton = (RelativeLayout) view.findViewById(R.id.watch_live_button_layout);
        videoTitle = (TextView) view.findViewById(R.id.video_title_textview);
        videoTitle.setText(title);
        endslateCloseButton = view.findViewById(R.id.endslate_close_button);
        endSlate = (RelativeLayout) view.findViewById(R.id.endslate_layout);
        watchLiveButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        videoTitle.setVisibility(View.INVISIBLE);

        // Closing hides the end slate and stops playback, which also resets every milestone mark.
        endslateCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endSlate.setVisibility(View.INVISIBLE);
                closeVideo();
            }
        });

        // closeVideo runs first so the marks are cleared and the reload reports load, start and
        // milestones again; it then reloads the last stored video through the shared SDK.
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVideo();
                endSlate.setVisibility(View.INVISIBLE);
                HomeActivity.anvSDK.video.load(mLastVideoInfo, mLastVideoType);
            }
        });


        valuesMap = new HashMap<>();
        Log.d(TAG, "is live: " + isLiveVideo);
        initVideoSDK();
        initVideoUI();

        return view;

    }

    /**
     * Works in two stages: a switch sends the one-time events for this event type, then the
     * duration is recomputed and a UI-thread task checks playhead milestones. Returns false for
     * every event.
     */
    @Override
    public boolean onVideoEvent(AnvatoGlobals.VideoEvent videoEvent, Bundle extra) {
        Log.d(TAG, "anvato video tabbed");
        super.onVideoEvent(videoEvent, extra);

        switch (videoEvent) {
            case VIDEO_PREPARED:
                // VIDEO_PREPARED can come again for the same load; videoLoaded, cleared by
                // closeVideo, keeps the load event to one per load.
                if(!videoLoaded) {
                    Log.d(TAG, "video: prepared video");
                    videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                    if(isLiveVideo){
                        videoData.add("playType:" + AUTO_PLAY);
                        // Every later event label and page field reads title, so they all carry
                        // this suffix, once however often the video is loaded.
                        if (title == null || !title.endsWith(" stream")) {
                            title = title + " stream";
                        }

                    } else{
                        videoData.add("playType:" + MANUAL_PLAY);
                    }

                    // Must run after videoData and title are updated, since initValuesMap copies
                    // both into the new map.
                    initValuesMap();

                    // &cm31 is set to 1 only by the start event; the other events in this method
                    // send it empty.
                    valuesMap.put("&cm31", "");
                    valuesMap.put("&cm30", "1");

                    sendGA360VideoEvent("video: player load");

                    videoLoaded = true;
                }
                break;
            case VIDEOVIEW_TABBED:
                // A tap while isPlaying is set pauses and shows the play overlay; a tap when
                // neither playing nor in an ad resumes; a tap during an ad pauses it and sends a
                // pause event.
                if (HomeActivity.anvSDK != null && isPlaying()) {
                    Log.d(TAG, "video: state pause");
                    HomeActivity.anvSDK.video.pause();
                    duration = VideoUtil.computeDuration(HomeActivity.anvSDK.video.getStatus().toString());
                    playImage.setVisibility(View.VISIBLE);
                    Log.d(TAG, "anvato is playing 0" + isPlaying());
                    setPlaying(false);
                    Log.d(TAG, " video fragment pause");
                } else if (HomeActivity.anvSDK != null && !isPlaying() && !isAdPlaying()) {
                    HomeActivity.anvSDK.video.resume();
                    Log.d(TAG, "state resume");
                    playImage.setVisibility(View.GONE);
                    setPlaying(true);
                } else if (HomeActivity.anvSDK != null && isAdPlaying()) {
                    Log.d(TAG, "anvato is playing ad");
                    HomeActivity.anvSDK.video.pause();
                    initValuesMap();
                    sendGA360VideoEvent("video: pause");
                }

                break;
            case VIDEO_ENDED:
                videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                if(isLiveVideo){
                    videoData.add("playType:" + AUTO_PLAY);
                } else{
                    videoData.add("playType:" + MANUAL_PLAY);
                }
                // An end that comes during an ad sends nothing.
                if(!isAdPlaying()){
                    int duration = -1;
                    try {

                        // The status duration is taken as milliseconds: 125000 becomes 125, so an
                        // end with the playhead at 125 s counts as complete. If parsing throws,
                        // duration stays -1, and -1 / 1000 is 0 in integer division, so a playhead
                        // of 0 also matches.
                        duration = Integer.valueOf(HomeActivity.anvSDK.video.getStatus().getString("duration")
                                .toString());
                    }catch (Exception e){

                    }

                    // Completion is counted only when the playhead in seconds equals the parsed
                    // duration (milliseconds) in seconds, or the duration is 0. Any other end is
                    // reported as a pause instead, including a duration that failed to parse.
                    if(VideoUtil.getSeekTime() == duration / 1000 || duration == 0){
                        initValuesMap();

                        valuesMap.put("&cm31", "");
                        valuesMap.put("&cm33", "1");

                        sendGA360VideoEvent("video: complete");

                        // Posted to the UI thread because it changes views; isAdded guards
                        // getResources, which needs an attached fragment, and the close button
                        // shows only in landscape.
                        if(actualContentStartmark) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    endSlate.setVisibility(View.VISIBLE);
                                    if(isAdded()) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            endslateCloseButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    } else{
                        // Ends that don't match the duration are sent as a pause with the current
                        // playhead second.
                        gaPauseEvent();
                    }

                }

                break;
            case STREAMINFO_AD_STARTED:
                // Ad start, content start and video start all hide the end slate, so it is gone
                // after a reload.
                endSlate.setVisibility(View.INVISIBLE);
                // Reported once per load even if several ads play; hasAd lets the first content
                // start report ad completion.
                if(!videoAdStartMark) {
                    videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                    if (isLiveVideo) {
                        videoData.add("playType:" + AUTO_PLAY);
                    } else {
                        videoData.add("playType:" + MANUAL_PLAY);
                    }

                    initValuesMap();

                    valuesMap.put("&cm31", "");
                    valuesMap.put("&cm40", "1");

                    sendGA360VideoEvent("video: ad start");

                    videoAdStartMark = true;
                    hasAd = true;
                }
                break;
            case STREAMINFO_CONTENT_STARTED:
                Log.d(TAG, "video: content started");
                endSlate.setVisibility(View.INVISIBLE);
                if(!videoContentStartMark) {

                    videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                    if (isLiveVideo) {
                        videoData.add("playType:" + AUTO_PLAY);
                    } else {
                        videoData.add("playType:" + MANUAL_PLAY);
                    }

                    // Ad completion is sent just before content start, each on a map built afresh,
                    // because initValuesMap replaces valuesMap.
                    if(hasAd){
                        initValuesMap();

                        valuesMap.put("&cm41", "1");
                        valuesMap.put("&cm31", "");

                        sendGA360VideoEvent("video: ad complete");
                    }

                    initValuesMap();

                    valuesMap.put("&cm31", "");
                    valuesMap.put("&cm32", "1");

                    sendGA360VideoEvent("video: content start");

                    videoContentStartMark = true;
                }
                break;
            case VIDEO_STARTED:
                endSlate.setVisibility(View.INVISIBLE);
                // Besides the start event, this resets the ten-second and percentage marks so
                // milestones count from this start.
                if(!videoStartMark) {
                    Log.d(TAG, "video: started");

                    videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                    if (isLiveVideo) {
                        videoData.add("playType:" + AUTO_PLAY);
                    } else {
                        videoData.add("playType:" + MANUAL_PLAY);
                    }

                    initValuesMap();
                    if (isLiveVideo) {
                        videoData.add("playType:" + AUTO_PLAY);
                    } else {
                        videoData.add("playType:" + MANUAL_PLAY);
                    }

                    valuesMap.put("&cm31", "1");

                    sendGA360VideoEvent("video: start");

                    videoStartMark = true;
                    tenSecMark = false;
                    percent25Mark = false;
                    percent50Mark = false;
                    percent75Mark = false;
                }
                break;
            case VIDEO_PAUSED:
                Log.d(TAG, "pause event!");
                // A pause during an ad is undone at once and the overlay hidden; the pause event
                // is sent either way.
                if (isAdPlaying()) {
                    HomeActivity.anvSDK.video.resume();
                    playImage.setVisibility(View.GONE);
                }
                gaPauseEvent();
                break;
            default:
                Log.d(TAG, "default tab");
                break;
        }

        // Recomputed after every event so the task below compares against the current duration;
        // HomeActivity.anvSDK is read here with no null check, so it must be set while events
        // arrive.
        VideoFragment.duration = VideoUtil.computeDuration(HomeActivity.anvSDK.video.getStatus().toString());
        Log.d(TAG, "duration: " + VideoFragment.duration + " " + HomeActivity.anvSDK.video.getStatus().toString());


        // Milestones are checked only when a video event arrives, so one fires only if some event
        // lands in the matching whole second.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "time run thread " + VideoFragment.duration + " " + VideoUtil.getSeekTime());
                // On-demand branch: needs a positive duration and no ad playing.
                if (VideoFragment.duration > 0 && !isAdPlaying()) {
                    int time = VideoUtil.getSeekTime();
                    Log.d(TAG, "time: " + time);

                    if(time > 0 && !actualContentStartmark){
                        actualContentStartmark = true;
                    }

                    // Example: a 120 s video has targets 30, 60 and 90; time 10 sends the
                    // ten-second event and time 60 the 50% event. With 40 s, 25% is also second
                    // 10: the ten-second branch wins first, then a later event in that second
                    // sends 25% once tenSecMark is set.
                    if(time == 10 && !tenSecMark || time == (int) (0.25 * VideoFragment.duration) && !percent25Mark
                            || time == (int) (0.50 * VideoFragment.duration) && !percent50Mark
                            || time == (int) (0.75 * VideoFragment.duration) && !percent75Mark){
                        videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                        if(isLiveVideo){
                            videoData.add("playType:" + AUTO_PLAY);
                        } else{
                            videoData.add("playType:" + MANUAL_PLAY);
                        }

                        initValuesMap();

                        // Each outer condition includes one of the equalities tested below, so one
                        // branch always sets action before it is sent.
                        String action = null;
                        if(time == 10 && !tenSecMark){
                            Log.d(TAG, "video: 10 second fired");
                            valuesMap.put("&cm35", "1");
                            action = "video: 10sec content viewed";
                            tenSecMark = true;
                        } else if(time == (int) (0.25 * VideoFragment.duration)){
                            valuesMap.put("&cm36", "1");
                            action = "video: 25% viewed";
                            percent25Mark = true;
                        } else if(time == (int) (0.5 * VideoFragment.duration)){
                            valuesMap.put("&cm37", "1");
                            action = "video: 50% viewed";
                            percent50Mark = true;
                        } else if(time == (int) (0.75 * VideoFragment.duration)){
                            valuesMap.put("&cm38", "1");
                            action = "video: 75% viewed";
                            percent75Mark = true;
                        }

                        // &cd37 carries the playhead second at which the milestone fired.
                        valuesMap.put("&cd37", time+"");

                        sendGA360VideoEvent(action);

                    }

                } else if (isLiveVideo && VideoFragment.duration == 0) {
                    // Live branch: with no duration, wall-clock time since the first tick stands
                    // in for the playhead.
                    Log.d(TAG, "its a live video");

                    if (!liveFeedStart) {
                        liveFeedStart = true;
                        // The first tick only records the start time; elapsed seconds are measured
                        // from later ticks.
                        liveInitTime = System.currentTimeMillis();
                    } else {
                        // Integer division drops the remainder: 10999 ms gives 10, so any event
                        // from 10000 to 10999 ms after the first tick sends the ten-second event.
                        liveTime = (System.currentTimeMillis() - liveInitTime) / 1000;

                        if(liveTime == 10 && !tenSecMark){

                            Log.d(TAG, "10 seconds!");
                            videoData = VideoUtil.getVideoData(HomeActivity.anvSDK.video.getStatus().toString());

                            if(isLiveVideo){
                                videoData.add("playType:" + AUTO_PLAY);
                            } else{
                                videoData.add("playType:" + MANUAL_PLAY);
                            }


                            initValuesMap();
                            valuesMap.put("&cm35", "1");

                            sendGA360VideoEvent("video: 10sec content viewed");

                            tenSecMark = true;
                        }

                    }

                }
            }
        });

        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Passes the pause to the SDK instance set in initVideoSDK; anvSDK is null before
     * onCreateView, hence the check.
     */
    @Override
    public void onPause() {
        if (anvSDK != null)
            anvSDK.onPause();
        super.onPause();
    }

    /**
     * Frees the orientation again on each resume, as onCreate does.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (anvSDK != null) {
            anvSDK.onResume();
        }
    }

    /**
     * Puts the activity back to portrait when the fragment goes away.
     */
    @Override
    public void onDestroy() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        System.out.println("app destroy");
        super.onDestroy();
    }

    /**
     * Used by VIDEO_PAUSED and by ends that don't count as complete; sends &cm34 with the playhead
     * second in &cd38, and sends &cm31 and &cm35 empty.
     */
    private void gaPauseEvent(){


        Log.d(TAG, "video paused event");

        initValuesMap();

        valuesMap.put("&cm31", "");
        valuesMap.put("&cm35", "");
        valuesMap.put("&cm34", "1");
        valuesMap.put("&cd38", VideoUtil.getSeekTime() + "");
        sendGA360VideoEvent("video: pause");


    }

    /**
     * Replaces the shared static handler with one on the main looper; the view argument is not
     * read.
     */
    private void initBackgroundHandler(View v) {
        handler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }




    /**
     * Data events are ignored; this listener method and the EventBus forwarder both end here.
     */
    @Override
    public boolean onDataEvent(AnvatoGlobals.DataEvent dataEvent, String s, Bundle bundle) {
        return false;
    }

    /**
     * Uses the SDK instance that HomeActivity owns, so HomeActivity.anvSDK must exist before this
     * view is created; binds it to this layout's player view, sets up the control bar, then loads
     * the video.
     */
    private void initVideoSDK() {
        anvSDK = HomeActivity.anvSDK;
        anvSDK.video.initPlayer(getActivity().getApplication().getBaseContext(), anvPlayerUI);

        initVideoControlBar();
        playVideo();
    }

    /**
     * The control bar hides itself after 3000 ms; the fullscreen button is hidden and the captions
     * button shown.
     */
    private void initVideoControlBar() {
        anvSDK.ui.controlBar.setAutoHide(true);
        anvSDK.ui.controlBar.setAutoTitle(true);

        anvPlayerUI.controlBar.setHideTimeoutDur(3000);

        anvPlayerUI.findViewById(R.id.anvatoControlBar).setVisibility(View.VISIBLE);
        anvSDK.ui.controlBar.setButtonVisibility(AnvatoPlayerUI.ControlBarButtons.FULLSCREEN, View.INVISIBLE);
        anvSDK.ui.controlBar.setButtonVisibility(AnvatoPlayerUI.ControlBarButtons.CC, View.VISIBLE);
    }

    /**
     * Activity.getDrawable(int) exists from API 21 (Lollipop), so older versions go through
     * Resources.
     */
    private void initVideoUI() {
        anvPlayerUI.controlBar.getTopView().setVisibility(View.VISIBLE);
        Drawable myDrawable;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDrawable = getActivity().getDrawable(R.drawable.play_icon);
        } else {
            myDrawable = getActivity().getResources().getDrawable(R.drawable.play_icon);
        }


        anvSDK.ui.controlBar.setButtonIcon(AnvatoPlayerUI.ControlBarButtonIcons.PLAY, myDrawable);
    }

    /**
     * Loads in one of two ways: a token key as VIDEO_TYPE_MCP, or a JSON description of a direct
     * URL as VIDEO_TYPE_MCP_DIRECT. Both paths store what they loaded in mLastVideoInfo and
     * mLastVideoType for replay.
     */
    private void playVideo() {

        // Cleared first because the config is a shared singleton, so captions set for an earlier
        // video do not carry over; set again only when ccUrl is given.
        AnvatoConfig.getInstance().ui.isExternalCCActive = false;

        if (isBrightcoveVideoView) {
            mLastVideoInfo = brightcoveTokenKey;
            mLastVideoType = AnvatoGlobals.VideoType.VIDEO_TYPE_MCP;
            anvSDK.video.load(mLastVideoInfo, mLastVideoType);
        } else {

            JSONObject obj = new JSONObject();
            JSONArray captionArray = null;
            JSONObject captionObject = new JSONObject();

            // Attach external captions when a caption URL was given.
            if (ccUrl != null) {
                // Builds a one-entry array holding the language "en", the SMPTE-TT format and the
                // caption URL.
                AnvatoConfig.getInstance().ui.isExternalCCActive = true;
                captionArray = new JSONArray();
                try {
                    captionObject.put("language", "en");
                    captionObject.put("format", "SMPTE-TT");
                    captionObject.put("url", ccUrl);

                    captionArray.put(captionObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                boolean isVod = true;
                obj.put("url", this.url);
                // Any URL containing m3u8 is loaded as HLS with isVod false; anything else as MP4
                // with isVod true.
                if (this.url.contains("m3u8")) {
                    isVod = false;
                    obj.put("def_title", "COX External Live");
                    obj.put("video_format", "hls");
                    obj.put("isVod", isVod);
                } else {
                    obj.put("def_title", "COX External 1");
                    obj.put("isVod", isVod);
                    obj.put("video_format", "mp4");
                }
                if (captionArray != null) {
                    obj.put("captions", captionArray);
                }

                // For an MP4 URL this stores JSON with url, def_title, isVod true and video_format
                // mp4, plus captions when they were built.
                mLastVideoInfo = obj.toString();
                mLastVideoType = AnvatoGlobals.VideoType.VIDEO_TYPE_MCP_DIRECT;
                anvSDK.video.load(mLastVideoInfo, mLastVideoType);
                // Only this direct-URL path calls resume right after load.
                anvSDK.video.resume();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Pauses only; it does not touch the marks or the play overlay.
     */
    public void pauseVideo() {
        if (anvSDK != null) {
            anvSDK.video.pause();
        }
    }

    /**
     * Clears every per-load mark so the next load reports load, start, ad and milestone events
     * again; before initVideoSDK sets anvSDK, nothing happens, marks included.
     */
    public void closeVideo() {
        if (anvSDK != null) {
            anvSDK.video.stop();
            videoLoaded = false;
            liveFeedStart = false;
            videoStartMark = false;
            videoAdStartMark = false;
            videoContentStartMark = false;
            tenSecMark = false;
            percent25Mark = false;
            percent50Mark = false;
            percent75Mark = false;
            hasAd = false;
            actualContentStartmark = false;
        }
    }

    /**
     * Reloads with the current fields, for example after setParams changed them.
     */
    public void startVideo() {
        closeVideo();
        playVideo();
    }

    /**
     * EventBus subscribers pass posted SDK events to the listener methods; onVideoEvent then runs
     * with a null extra.
     */
    @Subscribe
    public void onEvent(AnvatoGlobals.DataEvent de) {
        onDataEvent(de, null, null);
    }

    @Subscribe
    public void onEvent(AnvatoGlobals.VideoEvent ve) {
        onVideoEvent(ve, null);
    }


    /**
     * Adds and removes a skip button over the player. Both methods post to the UI thread, and a
     * non-null skipAdButton means the button is shown, so repeated show calls add it only once.
     */
    class OverlaySkipAdButtonController {
        private Button skipAdButton = null;

        public void showSkipAdButton() {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (skipAdButton == null) {
                        skipAdButton = new Button(getActivity());
                        skipAdButton.setText("Skip Advertisement");

                        skipAdButton.setLayoutParams(new ActionBar.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        skipAdButton.setBackgroundColor(Color.BLACK);
                        skipAdButton.setTextColor(Color.WHITE);
                        skipAdButton.setAlpha(0.7f);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        skipAdButton.setLayoutParams(lp);

                        anvPlayerUI.addView(skipAdButton);

                        skipAdButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                hideSkipAdButton();

                                // Skipping disables the dfp plugin in the shared config, then
                                // reloads the last video, so the reload runs without that plugin.
                                AnvatoConfig.getInstance().plugin.disablePlugin(AnvatoConfig.Plugin.dfp);

                                // Reloads only if a video was loaded before.
                                if ((mLastVideoInfo != null) && (mLastVideoType != null))
                                    anvSDK.video.load(mLastVideoInfo, mLastVideoType);

                            }
                        });
                    }
                }
            });
        }

        public void hideSkipAdButton() {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (skipAdButton != null) {
                        anvPlayerUI.removeView(skipAdButton);
                        skipAdButton = null;
                    }
                }
            });
        }
    }

    /**
     * Keeps only the comma-separated status pieces that mention playerName, videoType or duration.
     * Example: a status of playerName, duration and isAd entries keeps the first two and drops
     * isAd.
     */
    public static List<String> getVideoData(String status) {

        List<String> dataArr = new ArrayList<String>();
        String[] items = status.split(",");

        for (int i = 0; i < items.length; ++i) {
            Log.d(TAG, "video data util " + items[i]);
            if (items[i].contains("playerName")) {
                dataArr.add(items[i]);
            }else if(items[i].contains("videoType")){
                dataArr.add(items[i]);
            } else if (items[i].contains("duration")) {
                dataArr.add(items[i]);
            }

        }

        return dataArr;
    }

    /**
     * Takes the first piece mentioning duration, keeps only the digits after its first colon and
     * converts milliseconds to seconds: a value of 125400 gives 125.
     */
    private int computeDuration(String status) {

        int duration = 0;
        String[] items = status.split(",");

        for (int i = 0; i < items.length; ++i) {
            if (items[i].contains("duration")) {
                String[] videoTime = items[i].split(":");

                int len = videoTime[1].length();
                String time = "";
                for (int j = 0; j < len; ++j) {
                    char c = videoTime[1].charAt(j);

                    if (Character.isDigit(c)) {
                        time += c;
                    }
                }

                duration = Integer.valueOf(time);
                break;

            }

        }
        return duration / 1000;
    }

    /**
     * Same digit extraction on the playheadTime piece; returns whole seconds, so 10999 gives 10,
     * and 0 when the SDK or its status is null or no piece matches.
     */
    public int getSeekTime() {

        int seekTime = 0;
        if (HomeActivity.anvSDK != null) {
            if (HomeActivity.anvSDK.video.getStatus() != null) {
                String status = HomeActivity.anvSDK.video.getStatus().toString();

                String[] items = status.split(",");

                for (int i = 0; i < items.length; ++i) {
                    if (items[i].contains("playheadTime")) {

                        String[] videoTime = items[i].split(":");

                        int len = videoTime[1].length();
                        String time = "";
                        for (int j = 0; j < len; ++j) {
                            char c = videoTime[1].charAt(j);


                            if (Character.isDigit(c)) {
                                time += c;
                            }
                        }

                        seekTime = Integer.valueOf(time);
                        break;
                    }

                }
                seekTime = seekTime / 1000;
            }
        }

        return seekTime;
    }



    /**
     * Parses the text after the first colon of the first piece containing isAd; returns false when
     * the status is null or has no such piece.
     */
    public static boolean isAdPlaying(){
        boolean isAd = false;
        if(HomeActivity.anvSDK.video.getStatus() != null){
            Log.d( TAG, HomeActivity.anvSDK.video.getStatus().toString());
            String[] items = HomeActivity.anvSDK.video.getStatus().toString().split(",");


            for (int i = 0; i < items.length; ++i) {
                if (items[i].contains("isAd")) {
                    String[] videoTime = items[i].split(":");

                    isAd = Boolean.parseBoolean(videoTime[1]);
                    break;
                }

            }

        }

        return isAd;
    }

    /**
     * Added as playType to videoData: live videos are tagged auto-play, all others manual.
     */
    private static final String AUTO_PLAY = "auto-play";
    private static final String MANUAL_PLAY = "manual";


    /**
     * Adds the action as &ea, the lowercased title as &el and "video" as &ec to the current map,
     * then wraps it as a VIDEO TvNewsEvent and tracks it with a new AnalyticsHandler. Callers call
     * initValuesMap first; otherwise the previous event's keys are sent again.
     */
    private void sendGA360VideoEvent(String action){
        valuesMap.put("&ea", action);
        valuesMap.put("&el", title.toLowerCase());
        valuesMap.put("&ec", "video");
        Log.d(TAG, "cd58 test " + valuesMap.get(GaiDimensionKey.SITE_FORMAT_2.getMapKey()));
        event = TvNewsEvent.EventForHashMap(TrackEvent.VIDEO, valuesMap);
        new AnalyticsHandler().track(event);
    }

    /**
     * Starts a new map each call, so keys from the previous event do not carry over; the defaults
     * below are overridden when mItem is set.
     */
    private void initValuesMap(){
        valuesMap = new HashMap<>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "video");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "video");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "live");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "");
        if (mItem != null) {
            // Drops the first character and splits on slashes: "/News/Local/Weather" gives news,
            // local and weather as category, sub-category and sub-sub-category.
            String[] categories = mItem.getCategoriesString().substring(1, mItem.getCategoriesString().length()).split("/");
            if (categories != null) {
                // A blank first part keeps the default category "video"; the sub-category stays
                // "live" unless there are at least two parts.
                if (categories[0] != null && !categories[0].equals(" ") && !categories[0].equals("")) {
                    valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), categories[0].toLowerCase());
                }
                if (categories.length >= 2) {
                    valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), categories[1].toLowerCase());
                }
                if (categories.length >= 3) {
                    valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), categories[2].toLowerCase());
                }
            }
            valuesMap.put(GaiDimensionKey.PAGE_CONTENT_ID.getMapKey(), Utils.formatAnalyticsTitle(mItem.getContentId()));
            valuesMap.put(GaiDimensionKey.PAGE_PUBLISH_DATE.getMapKey(), mItem.getPublishDate().toLowerCase());
            valuesMap.put(GaiDimensionKey.PAGE_UPDATE_DATE.getMapKey(), mItem.getUpdateDate().toLowerCase());
            valuesMap.put(GaiDimensionKey.PAGE_AUTHOR.getMapKey(), Utils.formatAnalyticsTitle(mItem.getPageAuthor()));
            valuesMap.put(GaiDimensionKey.CONTENT_VENDOR.getMapKey(), mItem.getContentVendor().toLowerCase());
            valuesMap.put(GaiDimensionKey.CONTENT_ORIGINATING_CONTENT_ID.getMapKey(), mItem.getDatasource_source());
            valuesMap.put(GaiDimensionKey.CONTENT_ORIGINATING_CMS.getMapKey(), mItem.getDatasourceIdentifier());
            valuesMap.put(GaiDimensionKey.VIDEO_ID.getMapKey(), mItem.getVideoId());
            valuesMap.put(GaiDimensionKey.CONTENT_KEYWORDS.getMapKey(), mItem.getVideoKeywords());
            valuesMap.put(GaiDimensionKey.VIDEO_TOPICS.getMapKey(), mItem.getVideoKeywords());
        }
        valuesMap.put(GaiDimensionKey.PAGE_MELVILLE_ID.getMapKey(), "");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "");
        // Reads string resources through getActivity, so this needs the fragment attached when an
        // event arrives.
        valuesMap.put(GaiDimensionKey.CONTENT_CMS.getMapKey(), getActivity().getResources().getString(R.string.originating_site));
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), title.toLowerCase());
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "analytics.example/app/wakeup/video/" + Utils.formatAnalyticsTitle(title));
        valuesMap.put(GaiDimensionKey.VIDEO_NAME.getMapKey(), title.toLowerCase());
        valuesMap.put(GaiDimensionKey.VIDEO_PAGENAME.getMapKey(), title.toLowerCase());
        valuesMap.put(GaiDimensionKey.VIDEO_SITE_ACCOUNT_ID.getMapKey(), getActivity().getResources().getString(R.string.gai_videoSiteAccountId));
        valuesMap.put(GaiDimensionKey.APP_VENDOR.getMapKey(), "cmg");
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), "wake-up");
        valuesMap.put(GaiDimensionKey.VIDEO_SOURCE.getMapKey(), "anvato");

        // Until an event has filled videoData, no player fields are added.
        if (videoData != null) {
            Log.w(TAG, "videoData size: " + videoData.size());
            VideoUtil.setVideoData(valuesMap, videoData);
        }

        // The &cd path uses the same formatted title as the page URL above.
        valuesMap.put("&cd", "/app/wakeup/video/" + Utils.formatAnalyticsTitle(title));
    }

}
