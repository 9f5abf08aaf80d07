/*
 * A 12-hour time picker view that inflates its own layout, binds buttons and labels through
 * ButterKnife, and holds hour (0 to 11), minute (0 to 59) and AM/PM (0 or 1) in three int fields
 * mirrored by the labels. A tap steps one value once through onButtonClick. A long press
 * subscribes to that button's repeating 100 ms timer, whose ticks are delivered on the main thread
 * and call the same step methods. The repetition runs until onTouch sees the finger lift or the
 * gesture cancel and unsubscribes every running repeat. getTime and setTime convert between the
 * three fields and a Calendar.
 */
package com.alvefen.wakeup.ui.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.alvefen.wakeup.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomTimePicker extends PercentRelativeLayout {

    /**
     * These fields are non-private because the binder class in this package assigns them directly;
     * they are set only once ButterKnife.bind in initView has run.
     */
    @Bind(R.id.hourIncrementButton)    Button mHourIncrementButton;
    @Bind(R.id.hourDecrementButton)    Button mHourDecrementButton;
    @Bind(R.id.minuteIncrementButton)  Button mMinuteIncrementButton;
    @Bind(R.id.minuteDecrementButton)  Button mMinuteDecrementButton;
    @Bind(R.id.hourTextView)           TextView mHourTextView;
    @Bind(R.id.minuteTextView)         TextView mMinuteTextView;
    @Bind(R.id.amPmTextView)           TextView mAmPmTextView;

    /**
     * mCurrentHour uses Calendar.HOUR values, where 0 is displayed as 12, and mAmPm uses
     * Calendar.AM_PM values, 0 for AM and 1 for PM.
     */
    private int mCurrentHour;
    private int mCurrentMinute;
    private int mAmPm;

    /**
     * Each button has its own timer observable; its subscription field is non-null only while that
     * button's long-press repeat runs, and null is the idle marker that onLongButtonClick checks.
     */
    private Observable<Long> hourIncrementObservable;
    private Subscription hourIncrementSubscription;

    private Observable<Long> hourDecrementObservable;
    private Subscription hourDecrementSubscription;

    private Observable<Long> minuteIncrementObservable;
    private Subscription minuteIncrementSubscription;

    private Observable<Long> minuteDecrementObservable;
    private Subscription minuteDecrementSubscription;

    @OnClick({R.id.hourIncrementButton, R.id.hourDecrementButton, R.id.minuteIncrementButton, R.id.minuteDecrementButton, R.id.amPmTextView})
    public void onButtonClick(View view) {
        // Dispatches on view id; an id not listed falls through and changes nothing.
        switch (view.getId()) {
            case R.id.hourIncrementButton:    incrementHour();
                break;
            case R.id.hourDecrementButton:    decrementHour();
                break;
            case R.id.minuteIncrementButton:  incrementMinute();
                break;
            case R.id.minuteDecrementButton:  decrementMinute();
                break;
            case R.id.amPmTextView:           toggleAmPm();
                break;
        }
    }

    @OnLongClick({R.id.hourIncrementButton,
                  R.id.hourDecrementButton,
                  R.id.minuteIncrementButton,
                  R.id.minuteDecrementButton})
    public boolean onLongButtonClick(View view) {
        boolean consumed = false;

        // A second long click while a repeat is already running starts no second stream, yet still
        // returns true.
        switch (view.getId()) {
            case R.id.hourIncrementButton:  if (hourIncrementSubscription == null)
                                                hourIncrementSubscription = hourIncrementObservable
                                                        .subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(this::onHourIncrementNext,
                                                                   this::onError,
                                                                   this::onSuccess);
                consumed = true;
                break;
            case R.id.hourDecrementButton:  if (hourDecrementSubscription == null)
                                                hourDecrementSubscription = hourDecrementObservable
                                                        .subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(this::onHourDecrementNext,
                                                                   this::onError,
                                                                   this::onSuccess);
                consumed = true;
                break;
            case R.id.minuteIncrementButton: if (minuteIncrementSubscription == null)
                                                minuteIncrementSubscription = minuteIncrementObservable
                                                        .subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(this::onMinuteIncrementNext,
                                                                   this::onError,
                                                                   this::onSuccess);
                consumed = true;
                break;
            case R.id.minuteDecrementButton: if (minuteDecrementSubscription == null)
                                                minuteDecrementSubscription = minuteDecrementObservable
                                                        .subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(this::onMinuteDecrementNext,
                                                                   this::onError,
                                                                   this::onSuccess);
                consumed = true;
                break;
        }

        return consumed;
    }

    @OnTouch({R.id.hourIncrementButton,
              R.id.hourDecrementButton,
              R.id.minuteIncrementButton,
              R.id.minuteDecrementButton})
    public boolean onTouch(View view, MotionEvent event) {
        view.onTouchEvent(event);

        // Releasing the button, or a gesture cancelled by a parent or by detaching the view, stops
        // any running long-press repetition
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            deactivateLongButtonPress();

        // The button has handled the event above, so it is consumed here and not handled twice.
        return true;
    }

    /**
     * Each constructor creates the four timers and then inflates and binds the layout, so the
     * label fields are set before initView first writes them.
     */
    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initView();
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    public CustomTimePicker(Context context) {
        super(context);
        init();
        initView();
    }

    private void init() {
        hourIncrementObservable = createTimePickerObservable();
        hourDecrementObservable = createTimePickerObservable();
        minuteIncrementObservable = createTimePickerObservable();
        minuteDecrementObservable = createTimePickerObservable();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as this view's only child;
        // ButterKnife.bind must come after addView so the ids can be found under this view.
        View childView = inflater.inflate(R.layout.custom_time_picker, null);
        this.addView(childView);

        // Bind Views with ButterKnife @Bind annotations
        ButterKnife.bind(this);

        // Initialize time with current time
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR yields 0 to 11, so for 15:07 the fields become hour 3, minute 7 and AM_PM
        // 1, displayed as "03", "07" and "PM", while noon and midnight both give hour 0, displayed
        // as "12".
        mCurrentHour = now.get(Calendar.HOUR);
        mCurrentMinute = now.get(Calendar.MINUTE);
        mAmPm = now.get(Calendar.AM_PM);

        updateHourTextView(mCurrentHour);
        updateMinuteTextView(mCurrentMinute);
        updateAmPmTextView(mAmPm);

        update();
    }

    /**
     * mAmPm is not touched, so stepping from 11 to 0 (shown as "12") keeps the same AM/PM label.
     */
    public void incrementHour() {
        switch (mCurrentHour) {
            case 11: mCurrentHour = 0;
                break;
            default: mCurrentHour++;
        }

        updateHourTextView(mCurrentHour);
    }

    public void decrementHour() {
        switch (mCurrentHour) {
            case 0:  mCurrentHour = 11;
                break;
            default: mCurrentHour--;
        }

        updateHourTextView(mCurrentHour);
    }

    /**
     * The wrap from 59 to 0 does not carry into the hour, and decrementMinute's wrap from 0 to 59
     * likewise leaves the hour alone.
     */
    public void incrementMinute() {
        switch (mCurrentMinute) {
            case 59: mCurrentMinute = 0;
                break;
            default: mCurrentMinute++;
        }

        updateMinuteTextView(mCurrentMinute);
    }

    public void decrementMinute() {
        switch (mCurrentMinute) {
            case 0:  mCurrentMinute = 59;
                break;
            default: mCurrentMinute--;
        }

        updateMinuteTextView(mCurrentMinute);
    }

    public void toggleAmPm() {
        // Any value other than 0 becomes 0, so mAmPm stays 0 or 1 after a toggle.
        if (mAmPm == 0)
              mAmPm = 1;
        else  mAmPm = 0;

        updateAmPmTextView(mAmPm);
    }

    private void updateMinuteTextView(int minute) {
        // The value is padded to two characters with zeros, so 5 becomes "05" while 42 is
        // unchanged.
        String leftPaddedMinute = StringUtils.leftPad(String.valueOf(minute), 2, "0");
        mMinuteTextView.setText(leftPaddedMinute);

        update();
    }

    private void updateHourTextView(int hour) {
        String leftPaddedHour;

        // Hour 0 is shown as "12", so the label runs 12, 01 to 11, matching a 12-hour clock face.
        if (hour == 0)
            leftPaddedHour = StringUtils.leftPad(String.valueOf(12), 2, "0");
        else
            leftPaddedHour = StringUtils.leftPad(String.valueOf(hour), 2, "0");

        mHourTextView.setText(leftPaddedHour);

        update();
    }

    private void updateAmPmTextView(int amPm) {
        // Any value other than 0 is shown as "PM".
        String amPmString = amPm == 0? "AM": "PM";
        mAmPmTextView.setText(amPmString);

        update();
    }

    private void update() {
        // The view is redrawn and also re-measured, since new text can change the labels' widths.
        invalidate();
        requestLayout();
    }

    public Calendar getTime() {
        // The calendar starts at the current date and time, so only the time of day is replaced
        // and the date stays today; for example, fields 0, 30 and 1 give 12:30 PM today.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR, mCurrentHour);
        calendar.set(Calendar.MINUTE, mCurrentMinute);
        calendar.set(Calendar.AM_PM, mAmPm);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND,0);

        return calendar;
    }

    public void setTime(Calendar calendar) {
        // Only the 12-hour time fields are read and the calendar's date is ignored; a null
        // calendar throws on the first get.
        mCurrentHour = calendar.get(Calendar.HOUR);
        mCurrentMinute = calendar.get(Calendar.MINUTE);
        mAmPm = calendar.get(Calendar.AM_PM);

        updateHourTextView(mCurrentHour);
        updateMinuteTextView(mCurrentMinute);
        updateAmPmTextView(mAmPm);

        update();
    }

    /**
     * This and onError are the completion and error handlers of every repeat subscription; a
     * repeat otherwise ends only when deactivateLongButtonPress unsubscribes it.
     */
    public void onSuccess() {
        // NO OP
    }

    public void onError(Throwable e) {
        // NO OP
    }

    /**
     * The emitted value is ignored, and each tick steps exactly one hour or minute.
     */
    public void onHourIncrementNext(Long value) {
        incrementHour();
    }

    public void onHourDecrementNext(Long value) {
        decrementHour();
    }

    public void onMinuteIncrementNext(Long value) {
        incrementMinute();
    }

    public void onMinuteDecrementNext(Long value) {
        decrementMinute();
    }

    /**
     * Each subscription is set back to null after unsubscribing, so the next long press on that
     * button passes the null check in onLongButtonClick and starts a fresh repeat.
     */
    private void deactivateLongButtonPress() {
        if (hourIncrementSubscription != null) {
            hourIncrementSubscription.unsubscribe();
            hourIncrementSubscription = null;
        }

        if (hourDecrementSubscription != null) {
            hourDecrementSubscription.unsubscribe();
            hourDecrementSubscription = null;
        }

        if (minuteIncrementSubscription != null) {
            minuteIncrementSubscription.unsubscribe();
            minuteIncrementSubscription = null;
        }

        if (minuteDecrementSubscription != null) {
            minuteDecrementSubscription.unsubscribe();
            minuteDecrementSubscription = null;
        }
    }

    private Observable<Long> createTimePickerObservable() {

        // timer emits once after this delay and completes; repeat then subscribes again, so the
        // same 100 ms sets both the wait before the first step and the spacing between later
        // steps.
        long initialDelay = 100;

        // Emits every 100 ms for as long as it is subscribed
        return Observable.timer(initialDelay, TimeUnit.MILLISECONDS)
                .repeat();
    }
}
