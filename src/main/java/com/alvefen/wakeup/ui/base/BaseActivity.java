package com.alvefen.wakeup.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.util.DaggerUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's activities. Registers the activity on EventBus before the subclass's
 * onCreate body runs, so events it posts to itself there are received.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerUtil.getInstance().getApplicationComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Loads the app's configuration from the CMS; its completion events follow on EventBus.
     */
    protected void init() {
        ConfigurationManager.getInstance().initAsync(getString(R.string.configuration_base_url),
                getString(R.string.configuration_path));
    }
}
