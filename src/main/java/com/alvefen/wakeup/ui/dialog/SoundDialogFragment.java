/*
 * Lists the sounds known to SoundManager and, on confirm, posts the adapter's selection as a
 * sticky SoundSelectedEvent. It then posts a plain SoundStopPlaybackEvent and dismisses; cancel
 * only dismisses. Views come from the shared options layout bound in onCreateView.
 * onActivityCreated builds the SoundAdapter from the sound list, so the adapter exists only after
 * that callback.
 */
package com.alvefen.wakeup.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvefen.cms.entity.config.SoundModel;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.audio.SoundManager;
import com.alvefen.wakeup.event.SoundSelectedEvent;
import com.alvefen.wakeup.event.SoundStopPlaybackEvent;
import com.alvefen.wakeup.ui.adapter.SoundAdapter;
import com.alvefen.wakeup.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog that provides a view to choose different sounds for the alarm.
 */
public class SoundDialogFragment extends BaseDialogFragment {

    @OnClick({R.id.cancelButton, R.id.confirmButton})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.confirmButton:
                // The selection is posted sticky so a later subscriber still receives it; the stop
                // event is not sticky and reaches only current subscribers.
                EventBus.getDefault().postSticky(new SoundSelectedEvent(adapter.getSoundSelection()));
                EventBus.getDefault().post(new SoundStopPlaybackEvent());
                dismiss();
                break;
        }
    }

    private SoundAdapter adapter;

    public static SoundDialogFragment newInstance() {
        SoundDialogFragment fragment = new SoundDialogFragment();
        return fragment;
    }

    public SoundDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_repeat_sound_snooze_options, container, false);

        ButterKnife.bind(this, view);

        // The title is a literal string here rather than a string resource.
        titleTextView.setText("SOUND");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SoundAdapter(createSnoozeOptionList());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds one row per entry of SoundManager's sound list, in list order, labelled with the name
     * the sound map gives for the resource identifier. The counter i marks the first row, which
     * gets all three flags true; later rows get only the first flag. An empty sound list gives an
     * empty option list.
     */
    private List<RepeatSoundSnoozeOption> createSnoozeOptionList() {
        List<RepeatSoundSnoozeOption> repeatSoundSnoozeOptionList = new ArrayList<>();

        int i = 0;
        for (SoundModel.Resource resource : SoundManager.getInstance(getActivity()).getSoundList()) {
            if (i == 0) {
                repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(SoundManager.getInstance(getActivity()).getSoundMap().get(resource.getIdentifier()), true, true, true));
            } else {
                repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(SoundManager.getInstance(getActivity()).getSoundMap().get(resource.getIdentifier()), true, false, false));
            }
            i++;
        }

        return repeatSoundSnoozeOptionList;
    }
}
