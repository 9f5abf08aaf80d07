/*
 * Plays one sound at a time on the alarm audio stream through a single shared MediaPlayer, chosen
 * either by a raw resource name or by a "timer:" id matched to a stored alarm's calendar event.
 * Every start replaces the player and prepares it asynchronously; onPrepared then starts playback
 * and posts SoundPlayingEvent. Pause, stop, completion and error each post SoundCompletedEvent, so
 * listeners can follow the playing state from events alone. The last requested sound name decides
 * between starting, pausing and resuming.
 */
package com.alvefen.wakeup.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.CalendarEvent;
import com.alvefen.wakeup.event.SoundCompletedEvent;
import com.alvefen.wakeup.event.SoundPlayingEvent;
import com.alvefen.wakeup.util.ResourceUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CMGAudioManager
        implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static CMGAudioManager audioManager = null;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private static Context mContext;
    private String soundSelection;
    private static Map<String, String> soundMap;


    /**
     * The context and sound map are captured only on the first call; later calls return the same
     * instance and ignore their context.
     */
    public static CMGAudioManager getInstance(Context context) {
        if (audioManager == null) {
            audioManager = new CMGAudioManager();
            mContext = context;
            soundMap = ResourceUtils.getHashMapResource(mContext, R.xml.sound_map);
        }
        return audioManager;
    }

    /**
     * Compares the name with the last one: a first or new name starts it, the same name while
     * playing pauses, the same name while paused resumes. Example: pressing "a" starts it,
     * pressing "a" again pauses and posts SoundCompletedEvent, a third press resumes and posts
     * SoundPlayingEvent, and pressing "b" switches to b.
     */
    public void playSoundFromFileName(Context context, String soundSelection) throws IOException {

        if (this.soundSelection == null) {

            // if soundSelection is unset, set it.
            startPlayback(context, soundSelection);

        } else if (!this.soundSelection.equals(soundSelection)) {

            // if different selection, cleanup and start playing.
            mediaPlayer.release();
            startPlayback(context, soundSelection);

        } else if (mediaPlayer.isPlaying()) {

            // pause if we press while playing
            mediaPlayer.pause();
            EventBus.getDefault().post(new SoundCompletedEvent());

        } else {

            // restart if we press after pausing
            mediaPlayer.start();
            EventBus.getDefault().post(new SoundPlayingEvent());
        }

        // finally, always set soundSelection to the soundSelection for reference next time.
        this.soundSelection = soundSelection;

    }

    public void play(Context context, String encodedUri) throws IOException {
        startPlaybackFromUri(context, encodedUri);
    }

    /**
     * Completion is posted only if the player was actually playing, so a stop while idle posts
     * nothing. A stopped player can't start again, so the next press of the same sound starts it
     * anew.
     */
    public void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            soundSelection = null;
            EventBus.getDefault().post(new SoundCompletedEvent());

        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EventBus.getDefault().post(new SoundCompletedEvent());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        EventBus.getDefault().post(new SoundCompletedEvent());
        // Returning false reports the error as unhandled, which under the MediaPlayer contract
        // also leads to onCompletion being called.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Completion and error listeners are attached only here, after preparation, not when the
        // player is built.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.start();
        EventBus.getDefault().post(new SoundPlayingEvent());
    }

    /**
     * The earlier player is released and replaced, so one instance never holds two sounds; the
     * name is resolved to a raw resource id in this app's package.
     */
    private void startPlayback(Context context, String soundSelection) throws IOException {
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();

        AssetFileDescriptor afd = context.getResources().openRawResourceFd(
                context.getResources().getIdentifier(soundSelection, "raw", context.getPackageName()));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // The descriptor can be closed once setDataSource returns, since MediaPlayer does not need
        // it afterwards.
        afd.close();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.prepareAsync(); // prepare async to not block main thread
    }

    private void startPlaybackFromUri(Context context, String encodedUri) throws IOException {

        // Removes every "timer:" occurrence, so "timer:42" becomes "42", the calendar event id to
        // look for.
        String id = encodedUri.replace("timer:", "");
        Alarm selectedAlarm = null;

        List<Alarm> allAlarms = Alarm.listAll(Alarm.class);
        for (Alarm alarm : allAlarms) {
            for (CalendarEvent calendarEvent : alarm.getCalendarEvents()) {
                if (calendarEvent.getId().compareTo(id) == 0) {
                    selectedAlarm = alarm;
                    // The break leaves only the inner loop, so the scan continues and the last
                    // alarm with a matching event wins.
                    break;
                }
            }
        }

        // With no match nothing changes: the current player keeps going and no event is posted.
        if (selectedAlarm != null) {

            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            AssetFileDescriptor afd = context.getResources().openRawResourceFd(
                    context.getResources().getIdentifier(
                            selectedAlarm.getSoundSelection(),
                            "raw",
                            context.getPackageName()));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        }
    }


}
