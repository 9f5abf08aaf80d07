/*
 * Connects a BaseOptionsFragment to its inflated layout: bind looks up eleven views by resource
 * id, casts each into the matching protected field, and attaches a click listener to seven of
 * them, all forwarding to the fragment's single onClick. unbind clears the same eleven fields so
 * the fragment holds no views once its layout is gone. The fragment calls ButterKnife.bind after
 * inflating, which is how bind here is reached.
 */
package com.alvefen.wakeup.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvefen.wakeup.R;

public class BaseOptionsFragment$$ViewBinder<T extends com.alvefen.wakeup.ui.base.BaseOptionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.titleTextView, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'mConfirmButton' and method 'onClick'");
    target.mConfirmButton = finder.castView(view, R.id.confirmButton, "field 'mConfirmButton'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap on confirm reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'mCancelButton' and method 'onClick'");
    target.mCancelButton = finder.castView(view, R.id.cancelButton, "field 'mCancelButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The ad view and time picker are bound for field access only and get no click listener.
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.timePicker, "field 'mTimePicker'");
    target.mTimePicker = finder.castView(view, R.id.timePicker, "field 'mTimePicker'");
    view = finder.findRequiredView(source, R.id.option1, "field 'mRepeatOptionsView' and method 'onClick'");
    target.mRepeatOptionsView = finder.castView(view, R.id.option1, "field 'mRepeatOptionsView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.option2, "field 'mSoundOptionsView' and method 'onClick'");
    target.mSoundOptionsView = finder.castView(view, R.id.option2, "field 'mSoundOptionsView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.option3, "field 'mSnoozeOptionsView' and method 'onClick'");
    target.mSnoozeOptionsView = finder.castView(view, R.id.option3, "field 'mSnoozeOptionsView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The volume row gets no click listener; the fragment drives it through its SeekBar listener
    // instead.
    view = finder.findRequiredView(source, R.id.option4, "field 'mVolumeOptionsView'");
    target.mVolumeOptionsView = finder.castView(view, R.id.option4, "field 'mVolumeOptionsView'");
    view = finder.findRequiredView(source, R.id.backArrow, "field 'mBackArrow' and method 'onClick'");
    target.mBackArrow = finder.castView(view, R.id.backArrow, "field 'mBackArrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.leftTextView, "field 'mLeftTextView' and method 'onClick'");
    target.mLeftTextView = finder.castView(view, R.id.leftTextView, "field 'mLeftTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind; the fragment must not touch these views after this until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTextView = null;
    target.mConfirmButton = null;
    target.mCancelButton = null;
    target.mAdView = null;
    target.mTimePicker = null;
    target.mRepeatOptionsView = null;
    target.mSoundOptionsView = null;
    target.mSnoozeOptionsView = null;
    target.mVolumeOptionsView = null;
    target.mBackArrow = null;
    target.mLeftTextView = null;
  }
}
