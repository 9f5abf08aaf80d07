/*
 * Shows the navigation drawer: a RecyclerView holding every item of every section of the
 * configured navigation model, in section order, plus a build line and a Nielsen link. If the
 * configuration is already available when the view is created, init fills the list at once;
 * otherwise it runs when CompositeConfigurationRequestCompleteEvent arrives. Tapping the Nielsen
 * link posts events that close the video and the drawer and open the opt-out page in a web view.
 * Both Anvato listener methods return false.
 */
package com.alvefen.wakeup.ui.navigation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.anvato.androidsdk.integration.AnvatoGlobals;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.event.CompositeConfigurationRequestCompleteEvent;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.CloseNavigationDrawerEvent;
import com.alvefen.wakeup.event.CloseVideoEvent;
import com.alvefen.wakeup.event.OpenWebViewEvent;
import com.alvefen.wakeup.ui.base.BaseFragment;
import com.alvefen.wakeup.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavigationRecyclerViewFragment extends BaseFragment
        implements AnvatoGlobals.AnvatoDataEventListener, AnvatoGlobals.AnvatoVideoEventListener {

    @Bind(R.id.navigation_recycler_view)
    RecyclerView mRecyclerView;
    private NavigationAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    private List<NavigationModel.Item> mDataSet;

    @Bind(R.id.infoTextView)
    TextView infoTextView;

    @Bind(R.id.versionTextView)
    TextView versionTextView;

    @Bind(R.id.nielsenTextView)
    TextView nielsenTextView;

    public NavigationRecyclerViewFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.navigation_recycler_fragment, container, false);
        // Must run before init or setRecyclerViewLayoutManager, since both use the bound fields.
        ButterKnife.bind(this, root);

        mLayoutManager = new LinearLayoutManager(getActivity());

        // Without configuration the list stays without an adapter until the completion event
        // triggers init.
        if (ConfigurationManager.getInstance().isDataAvailible())
            init();

        setRecyclerViewLayoutManager();

        Log.d("NAVIGATION RECYCLER", "returning root");

        return root;
    }

    /**
     * Keeps the first completely visible row when the layout manager is replaced; on the first
     * call there is no layout manager yet, so the list starts at position 0.
     */
    public void setRecyclerViewLayoutManager() {
        int scrollPosition = 0;

        if (mRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Flattens the sections into one list, then creates a new adapter, so each call replaces the
     * previous adapter and data set.
     */
    private void init() {
        NavigationModel model = ConfigurationManager.getInstance().getNavigationModel();
        List<NavigationModel.Section> list = model.getSections();

        List<NavigationModel.Item> allItems = new ArrayList<>();

        for (NavigationModel.Section section : list) {
            List<NavigationModel.Item> items = section.getItems();

            for (NavigationModel.Item item: items) {
                allItems.add(item);
            }
        }

        mDataSet = new ArrayList<>();
        for (NavigationModel.Item item : allItems) {
            mDataSet.add(item);
        }

        mAdapter = new NavigationAdapter(mDataSet, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        String currentYear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        versionTextView.setText("Build 140024 \u00b7 v2.3.0 \u00b7 " + currentYear + this.getActivity().getString(R.string.copyright_text));

        // Read once per init and captured by the click listener below.
        final String nielsenUrl = getNielsenOpytOutUrl();
        // fromHtml renders the anchor as styled text; the tap is handled by the click listener,
        // which opens the page in the app's web view.
        nielsenTextView.setText( Html.fromHtml("<a href=\""+nielsenUrl+"\">About Nielsen Measurement and Your Choices</a> ") );
        nielsenTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DataSourceModel();
                // Closes the video and the drawer before the web view is requested.
                EventBus.getDefault().post(new CloseVideoEvent());
                EventBus.getDefault().post(new CloseNavigationDrawerEvent());
                EventBus.getDefault().post(new OpenWebViewEvent(nielsenUrl));
            }
        });
    }


    @Subscribe
    public void onEvent(CompositeConfigurationRequestCompleteEvent event) {
        // init already sets a new adapter, so the notify call refreshes that new adapter.
        init();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onDataEvent(AnvatoGlobals.DataEvent dataEvent, String s, Bundle bundle) {
        return false;
    }

    @Override
    public boolean onVideoEvent(AnvatoGlobals.VideoEvent videoEvent, Bundle bundle) {
        return false;
    }

    /**
     * Reads from the static Anvato SDK held by HomeActivity, which must be set up before init
     * runs.
     */
    private String getNielsenOpytOutUrl() {
        return HomeActivity.anvSDK.analytics.getNielsenUserOptOutUrl();
    }

}
