/*
 * Connects a CustomTimePicker to the views of its layout through ButterKnife. bind looks up seven
 * views by id under source, stores them in the target's fields and attaches listeners that forward
 * to the target's handlers. The four step buttons each get click, long-click and touch listeners,
 * the AM/PM label gets a click listener only, and the hour and minute labels get none. unbind
 * clears the same seven fields.
 */
package com.alvefen.wakeup.ui.view;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvefen.wakeup.R;

/**
 * The type parameter lets the listeners assign the target's fields and call its handlers on any
 * CustomTimePicker subtype without casts.
 */
public class CustomTimePicker$$ViewBinder<T extends CustomTimePicker> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source holds no view with this id, and the description names the
    // field and methods that needed it; castView then converts the view to the field's Button
    // type.
    view = finder.findRequiredView(source, R.id.hourIncrementButton, "field 'mHourIncrementButton', method 'onButtonClick', method 'onLongButtonClick', and method 'onTouch'");
    target.mHourIncrementButton = finder.castView(view, R.id.hourIncrementButton, "field 'mHourIncrementButton'");
    // Clicks reach onButtonClick through ButterKnife's debouncing listener, and each one steps the
    // value once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The result goes back to Android unchanged; onLongButtonClick returns true for all four step
    // buttons, so the long press counts as handled.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongButtonClick(p0);
      }
    });
    // The handler passes the event to the button itself, so click and long-click detection keep
    // receiving it, and then consumes it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // These are the same three listeners as above with only the id and field changed;
    // onButtonClick tells the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.hourDecrementButton, "field 'mHourDecrementButton', method 'onButtonClick', method 'onLongButtonClick', and method 'onTouch'");
    target.mHourDecrementButton = finder.castView(view, R.id.hourDecrementButton, "field 'mHourDecrementButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongButtonClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.minuteIncrementButton, "field 'mMinuteIncrementButton', method 'onButtonClick', method 'onLongButtonClick', and method 'onTouch'");
    target.mMinuteIncrementButton = finder.castView(view, R.id.minuteIncrementButton, "field 'mMinuteIncrementButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongButtonClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.minuteDecrementButton, "field 'mMinuteDecrementButton', method 'onButtonClick', method 'onLongButtonClick', and method 'onTouch'");
    target.mMinuteDecrementButton = finder.castView(view, R.id.minuteDecrementButton, "field 'mMinuteDecrementButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongButtonClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The hour and minute labels get no listeners, since the picker only writes their text.
    view = finder.findRequiredView(source, R.id.hourTextView, "field 'mHourTextView'");
    target.mHourTextView = finder.castView(view, R.id.hourTextView, "field 'mHourTextView'");
    view = finder.findRequiredView(source, R.id.minuteTextView, "field 'mMinuteTextView'");
    target.mMinuteTextView = finder.castView(view, R.id.minuteTextView, "field 'mMinuteTextView'");
    // Tapping the AM/PM label toggles it once; it has no long-press repetition and no touch
    // handler.
    view = finder.findRequiredView(source, R.id.amPmTextView, "field 'mAmPmTextView' and method 'onButtonClick'");
    target.mAmPmTextView = finder.castView(view, R.id.amPmTextView, "field 'mAmPmTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind, while the listeners stay on the views, so picker
   * methods that write the labels must not run after this.
   */
  @Override public void unbind(T target) {
    target.mHourIncrementButton = null;
    target.mHourDecrementButton = null;
    target.mMinuteIncrementButton = null;
    target.mMinuteDecrementButton = null;
    target.mHourTextView = null;
    target.mMinuteTextView = null;
    target.mAmPmTextView = null;
  }
}
