/*
 * Loads a chain of remote configuration documents and keeps the resulting models in one shared
 * instance for the rest of the app. initAsync or initNewsAppAsync stores the base URL and path,
 * then asks MappingManager for the main ConfigurationModel on an IO thread, with results delivered
 * on the Android main thread. When that finishes, a composite request fills the data source, kill
 * switch, navigation and news-specific models. The composite completion posts a sticky event and
 * starts the home screen and sound requests, and the home screen completion starts the featured
 * request. Each stage keeps its own Subscription field and unsubscribes it on completion or
 * failure; a failure only prints the message, so the stages after it in that chain never start.
 */
package com.alvefen.cms.service;

import android.support.annotation.NonNull;

import com.alvefen.cms.entity.config.ConfigurationModel;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.KillSwitchModel;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.entity.config.OnboardingModel;
import com.alvefen.cms.entity.config.SegmentsModel;
import com.alvefen.cms.entity.config.SoundModel;
import com.alvefen.cms.entity.config.SponsoredContentModel;
import com.alvefen.cms.entity.config.WeatherCitiesModel;
import com.alvefen.cms.entity.schedule.ScheduleModel;
import com.alvefen.cms.event.CompositeConfigurationRequestCompleteEvent;
import com.alvefen.cms.event.FeaturedConfigurationRequestCompleteEvent;
import com.alvefen.cms.event.HomeScreenConfigurationRequestCompleteEvent;
import com.alvefen.cms.event.SoundConfigurationRequestCompleteEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base Configuration Manager
 *
 * Manages the various models that represent different products configurations
 */
public class ConfigurationManager {
    /**
     * Shared instance handed out by getInstance; stays null until the first getInstance call or
     * until setInstance stores a value.
     */
    private static ConfigurationManager configurationManager = null;

    private String configurationBaseUrl;
    /**
     * Expected to end in "configuration.json": onNext strips that text to find the folder that
     * holds the other documents.
     */
    private String configurationPath;
    private ConfigurationModel configurationModel;
    private NavigationModel navigationModel;
    private DataSourceModel dataSourceModel;
    private KillSwitchModel killSwitchModel;

    /**
     * Filenames of the news-app documents, set only by initNewsAppAsync; onNext appends each one
     * to the folder of configurationPath, so under initAsync they keep whatever values they had
     * before.
     */
    private String homeTopStoriesFilename;
    private String homeListFilename;
    private String homeTabBarFilename;
    private String shortcutsFilename;
    private String weatherCitiesFilename;
    private String weatherTabBarFilename;
    private String scheduleFilename;
    private String breakingNewsFilename;
    private String segmentsFilename;
    private String onboardingFilename;
    private String sponsoredContentFilename;

    /**
     * Models filled by the later request stages (onHomeScreenNext, onFeaturedNext, and
     * onCompositeNext for most of the others); each stays null until its stage delivers a value.
     */
    private NavigationModel homeScreenNavigationModel;
    private NavigationModel featuredNavigationModel;
    private NavigationModel homeTopStoriesNavigationModel;
    private NavigationModel homeListNavigationModel;
    private NavigationModel homeTabBarNavigationModel;
    private NavigationModel shortcutsNavigationModel;
    private NavigationModel weatherTabBarNavigationModel;
    private WeatherCitiesModel weatherCitiesModel;
    private NavigationModel breakingNewsNavigationModel;
    private ScheduleModel scheduleModel;
    private SegmentsModel segmentsModel;
    private OnboardingModel onboardingModel;
    private SponsoredContentModel sponsoredContentModel;

    /**
     * One Subscription per request stage; each is assigned when its request is started and is
     * unsubscribed by that stage's own completion or failure handler.
     */
    private Subscription configurationSubscription;
    private Subscription compositeSubscription;
    private Subscription featuredSubscription;

    private Subscription homeScreenSubscription;
    private SoundModel soundModel;
    private Subscription soundSubscription;


    /**
     * Creates the shared instance on the first call and returns the same object afterwards, unless
     * setInstance has replaced it; if setInstance stored null, the next call builds a new
     * instance.
     */
    public static ConfigurationManager getInstance() {
        if(configurationManager == null) {
            return configurationManager = new ConfigurationManager();
        }
        else {
            return configurationManager;
        }
    }

    /**
     * Provides a way to set the instance of the ConfigurationManager at a specific point in time
     *
     * @param pConfigurationManager The configuration manager
     */
    public static ConfigurationManager setInstance(ConfigurationManager pConfigurationManager) {
        // Returns the value just stored so the caller can chain on it; passing null clears the
        // shared instance.
        return configurationManager = pConfigurationManager;
    }

    /**
     * Stores where the main configuration lives and starts the chain, then returns at once;
     * results arrive later on the main thread. Completion goes to onSuccess, which leads to
     * getAllConfigurations rather than the news-app composite request.
     */
    public ConfigurationManager initAsync(String configurationBaseUrl, String configurationPath) {
        this.configurationBaseUrl = configurationBaseUrl;
        this.configurationPath    = configurationPath;

        // MappingManager receives this manager, and the handlers run on the main thread and later
        // read this field to unsubscribe.
        configurationSubscription = MappingManager.getInstance().getConfiguration( this )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onNext, this::onFailure, this::onSuccess );

        return this;
    }

    /**
     * Same flow as initAsync, but the filenames are stored first. That order matters because
     * onNext reads them when the main configuration arrives, and completion here goes to
     * onNewsConfigSuccess.
     */
    public ConfigurationManager initNewsAppAsync(String configurationBaseUrl, String configurationPath,
                                                 String homeTopStoriesFilename, String homeListFilename,
                                                 String homeTabBarFilename,
                                                 String shortcutsFilename, String weatherCitiesFilename,
                                                 String weatherTabBarFilename, String scheduleFilename,
                                                 String breakingNewsFilename, String segmentsFilename,
                                                 String onboardingFilename, String sponsoredContentFilename) {
        this.configurationBaseUrl         = configurationBaseUrl;
        this.configurationPath            = configurationPath;
        this.homeTopStoriesFilename       = homeTopStoriesFilename;
        this.homeListFilename             = homeListFilename;
        this.homeTabBarFilename           = homeTabBarFilename;
        this.shortcutsFilename            = shortcutsFilename;
        this.weatherCitiesFilename        = weatherCitiesFilename;
        this.weatherTabBarFilename        = weatherTabBarFilename;
        this.scheduleFilename             = scheduleFilename;
        this.breakingNewsFilename         = breakingNewsFilename;
        this.segmentsFilename             = segmentsFilename;
        this.onboardingFilename           = onboardingFilename;
        this.sponsoredContentFilename     = sponsoredContentFilename;

        // Identical request to initAsync; only the completion handler differs.
        configurationSubscription = MappingManager.getInstance().getConfiguration( this )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onNext, this::onFailure, this::onNewsConfigSuccess );

        return this;
    }

    /**
     * Ends the chain at the first stage: no composite request is made, and configurationModel
     * keeps any earlier value.
     */
    final void onFailure(@NonNull Throwable throwable) {
        System.out.println( throwable.getMessage() );
        configurationSubscription.unsubscribe();
    }

    /**
     * Keeps the received model and points every news document at the same base URL and at a path
     * in the same folder as the main configuration. Example: path "cms/app/configuration.json"
     * with homeListFilename "home_list.json" gives "cms/app/home_list.json". replace removes every
     * occurrence of that text, and a path without it gets the filename appended directly to the
     * whole path.
     */
    final void onNext(ConfigurationModel configurationModel) {
        this.configurationModel = configurationModel;
        this.configurationModel.setHomeTopStoriesBaseUrl(configurationBaseUrl);
        this.configurationModel.setHomeTopStoriesPath(configurationPath.replace("configuration.json","")+homeTopStoriesFilename);

        this.configurationModel.setHomeListBaseUrl(configurationBaseUrl);
        this.configurationModel.setHomeListPath(configurationPath.replace("configuration.json","")+homeListFilename);

        this.configurationModel.setHomeTabBarBaseUrl(configurationBaseUrl);
        this.configurationModel.setHomeTabBarPath(configurationPath.replace("configuration.json","")+homeTabBarFilename);

        this.configurationModel.setShortcutsBaseUrl(configurationBaseUrl);
        this.configurationModel.setShortcutsPath(configurationPath.replace("configuration.json","")+shortcutsFilename);

        this.configurationModel.setWeatherCitiesBaseUrl(configurationBaseUrl);
        this.configurationModel.setWeatherCitiesPath(configurationPath.replace("configuration.json","")+weatherCitiesFilename);

        this.configurationModel.setWeatherTabBarBaseUrl(configurationBaseUrl);
        this.configurationModel.setWeatherTabBarPath(configurationPath.replace("configuration.json","")+weatherTabBarFilename);

        this.configurationModel.setScheduleBaseUrl(configurationBaseUrl);
        this.configurationModel.setSchedulePath(configurationPath.replace("configuration.json","")+scheduleFilename);

        this.configurationModel.setBreakingNewsBaseUrl(configurationBaseUrl);
        this.configurationModel.setBreakingNewsPath(configurationPath.replace("configuration.json","")+breakingNewsFilename);

        this.configurationModel.setSegmentsBaseUrl(configurationBaseUrl);
        this.configurationModel.setSegmentsPath(configurationPath.replace("configuration.json","")+segmentsFilename);

        this.configurationModel.setOnboardingBaseUrl(configurationBaseUrl);
        this.configurationModel.setOnboardingPath(configurationPath.replace("configuration.json","")+onboardingFilename);

        this.configurationModel.setSponsoredContentBaseUrl(configurationBaseUrl);
        this.configurationModel.setSponsoredContentPath(configurationPath.replace("configuration.json","")+sponsoredContentFilename);
    }

    /**
     * Event that is fired when the configuration loading is complete
     *
     */
    final void onNewsConfigSuccess() {
        // Runs only after onNext has stored the model and its derived paths, so the composite
        // request, which receives this manager, starts after those values are in place.
        compositeSubscription = MappingManager.getInstance().getAllNewsAppConfigurations( this )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onCompositeNext, this::onCompositeFailure, this::onCompositeSuccess );

        // The next stage is started before the finished one is released, so the chain moves
        // forward in a single step.
        configurationSubscription.unsubscribe();
    }

    /**
     * Event that is fired when the configuration loading is complete
     *
     */
    final void onSuccess() {
        // Same step as onNewsConfigSuccess, but it uses the general composite request instead of
        // the news-app one.
        compositeSubscription = MappingManager.getInstance().getAllConfigurations( this )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onCompositeNext, this::onCompositeFailure, this::onCompositeSuccess );

        configurationSubscription.unsubscribe();
    }

    /**
     * Error handler event
     *
     * @param throwable Some error that was encountered during the event
     */
    final void onCompositeFailure(@NonNull Throwable throwable) {
        // Stops the chain here: no composite event is posted, and the home screen, sound and
        // featured requests are never made.
        System.out.println( throwable.getMessage() );
        compositeSubscription.unsubscribe();
    }

    /**
     * Complete event handler that gets fired when the entire configuration logic is complete
     *
     */
    final void onCompositeSuccess() {
        // Posted sticky, so an EventBus subscriber that registers later still receives the last
        // event of this type. The home screen and sound requests that follow run independently of
        // each other, so a failure in one does not stop the other.
        EventBus.getDefault().postSticky( new CompositeConfigurationRequestCompleteEvent() );
        homeScreenSubscription = MappingManager.getInstance().getHomeScreenConfiguration()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onHomeScreenNext, this::onHomeScreenFailure, this::onHomeScreenSuccess );

        soundSubscription = MappingManager.getInstance(null).getSoundConfiguration()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onSoundNext, this::onSoundFailure, this::onSoundSuccess );

        // Released only after both follow-up requests have been started.
        compositeSubscription.unsubscribe();
    }

    /**
     * The composite suscription handler for dealing with multiple models easily
     *
     */
    final void onCompositeNext(Object object) {
        // Each item the composite request emits is routed to one field by its type. The
        // news-specific navigation models are recognised by text in getClass().toString(), which
        // is "class " followed by the fully qualified name. These checks must come before the
        // generic instanceof NavigationModel branch, which would otherwise catch them and
        // overwrite navigationModel. An item that matches no branch is dropped, and a later item
        // of the same kind replaces the earlier one.
        if(object instanceof DataSourceModel) {
            this.dataSourceModel = (DataSourceModel)object;
        }
        else if(object instanceof KillSwitchModel) {
            this.killSwitchModel = (KillSwitchModel)object;
        }
        else if(object.getClass().toString().contains("HomeTopStoriesNavigationModel")) {
            this.homeTopStoriesNavigationModel = (NavigationModel)object;
        }
        else if(object.getClass().toString().contains("HomeListNavigationModel")) {
            this.homeListNavigationModel = (NavigationModel)object;
        }
        else if(object.getClass().toString().contains("HomeTabBarNavigationModel")) {
            this.homeTabBarNavigationModel = (NavigationModel)object;
        }
        else if(object.getClass().toString().contains("ShortcutsNavigationModel")) {
            this.shortcutsNavigationModel = (NavigationModel)object;
        }
        else if(object.getClass().toString().contains("WeatherTabBarNavigationModel")) {
            this.weatherTabBarNavigationModel = (NavigationModel) object;
        }
        else if(object.getClass().toString().contains("BreakingNewsNavigationModel")) {
            this.breakingNewsNavigationModel = (NavigationModel)object;
        }
        else if(object.getClass().toString().contains("OnboardingModel")) {
            this.onboardingModel = (OnboardingModel)object;
        }
        else if(object instanceof NavigationModel) {
            this.navigationModel = (NavigationModel)object;
        }
        else if(object instanceof WeatherCitiesModel) {
            this.weatherCitiesModel = (WeatherCitiesModel) object;
        }
        else if(object instanceof ScheduleModel) {
            this.scheduleModel = (ScheduleModel) object;
        }
        else if(object instanceof SponsoredContentModel) {
            this.sponsoredContentModel = (SponsoredContentModel) object;
        }
        else if(object instanceof SegmentsModel) {
            this.segmentsModel = (SegmentsModel) object;
        }
    }

    /**
     * The home screen configuration suscription handler
     *
     */
    final void onHomeScreenFailure(@NonNull Throwable throwable) {
        // The featured request is never made, because only onHomeScreenSuccess starts it.
        System.out.println(throwable.getMessage());
        homeScreenSubscription.unsubscribe();
    }

    final void onHomeScreenSuccess() {
        // The featured request is started before the home screen event is posted, and only after
        // the home screen stage has completed successfully.
        featuredSubscription = MappingManager.getInstance(null).getFeaturedConfiguration()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onFeaturedNext, this::onFeaturedFailure, this::onFeaturedSuccess );

        EventBus.getDefault().postSticky( new HomeScreenConfigurationRequestCompleteEvent() );
        homeScreenSubscription.unsubscribe();
    }

    final void onFeaturedNext(Object object) {
        // Keeps only the most recent item if the featured request emits more than one.
        this.featuredNavigationModel = (NavigationModel)object;
    }

    final void onFeaturedFailure(@NonNull Throwable throwable) {
        System.out.println( throwable.getMessage() );
        featuredSubscription.unsubscribe();
    }

    /**
     * The event is posted only on completion; after a failure, featuredNavigationModel keeps its
     * earlier value and nothing is posted.
     */
    final void onFeaturedSuccess() {
        EventBus.getDefault().postSticky( new FeaturedConfigurationRequestCompleteEvent() );
        featuredSubscription.unsubscribe();
    }

    /**
     * Keeps only the most recent emitted item, cast to SoundModel.
     */
    final void onSoundNext(Object object) {this.soundModel = (SoundModel)object; }

    final void onSoundFailure(@NonNull Throwable throwable) {
        // Affects only the sound stage; the home screen and featured stages carry on without it.
        System.out.println(throwable.getMessage());
        soundSubscription.unsubscribe();
    }

    final void onSoundSuccess() {
        // Sticky like the other completion events, so late subscribers can still see that the
        // sound configuration finished.
        EventBus.getDefault().postSticky( new SoundConfigurationRequestCompleteEvent() );
        soundSubscription.unsubscribe();
    }

    final void onHomeScreenNext(Object object) {
        // Keeps only the most recent emitted item; it is readable through
        // getHomeScreenNavigationModel before the home screen event is posted.
        this.homeScreenNavigationModel = (NavigationModel)object;
    }

    public ConfigurationModel getConfigurationModel() {
        return configurationModel;
    }

    /**
     * The setters up to setShortcutsNavigationModel return this for chaining, while the ones from
     * setWeatherCitiesModel on return nothing.
     */
    public ConfigurationManager setConfigurationModel(ConfigurationModel configurationModel) {
        this.configurationModel = configurationModel;
        return this;
    }

    public String getConfigurationBaseUrl() {
        return configurationBaseUrl;
    }

    public ConfigurationManager setConfigurationBaseUrl(String configurationBaseUrl) {
        this.configurationBaseUrl = configurationBaseUrl;
        return this;
    }

    public NavigationModel getNavigationModel() {
        return navigationModel;
    }

    public ConfigurationManager setNavigationModel(NavigationModel navigationModel) {
        this.navigationModel = navigationModel;
        return this;
    }

    public NavigationModel getHomeScreenNavigationModel() {
        return homeScreenNavigationModel;
    }

    public ConfigurationManager setHomeScreenNavigationModel(NavigationModel homeScreenNavigationModel) {
        this.homeScreenNavigationModel = homeScreenNavigationModel;
        return this;
    }

    public KillSwitchModel getKillSwitchModel() {
        return killSwitchModel;
    }

    public ConfigurationManager setKillSwitchModel(KillSwitchModel killSwitchModel) {
        this.killSwitchModel = killSwitchModel;
        return this;
    }

    public DataSourceModel getDataSourceModel() {
        return dataSourceModel;
    }

    public ConfigurationManager setDataSourceModel(DataSourceModel dataSourceModel) {
        this.dataSourceModel = dataSourceModel;
        return this;
    }

    public SoundModel getSoundModel() {
        return soundModel;
    }

    public ConfigurationManager setSoundModel(SoundModel soundModel) {
        this.soundModel = soundModel;
        return this;
    }

    public String getConfigurationPath() {
        return configurationPath;
    }

    public ConfigurationManager setConfigurationPath(String configurationPath) {
        this.configurationPath = configurationPath;
        return this;
    }

    public MappingManagerConfig createMappingManagerConfig() {
        return null;
    }

    /**
     * True only when all four of these are set: the data source, kill switch and generic
     * navigation models from the composite stage, and the main configuration. The news-specific,
     * home screen, featured and sound models are not checked, so this can be true before those
     * stages have delivered anything.
     */
    public boolean isDataAvailible() {
        return getDataSourceModel() != null &&
                getNavigationModel() != null &&
                configurationModel != null && getKillSwitchModel() != null;
    }

    public NavigationModel getFeaturedNavigationModel() {
        return featuredNavigationModel;
    }

    public ConfigurationManager setFeaturedNavigationModel(NavigationModel featuredNavigationModel) {
        this.featuredNavigationModel = featuredNavigationModel;
        return this;
    }

    public NavigationModel getHomeTopStoriesNavigationModel() {
        return homeTopStoriesNavigationModel;
    }

    public ConfigurationManager setHomeTopStoriesNavigationModel(NavigationModel homeTopStoriesNavigationModel) {
        this.homeTopStoriesNavigationModel = homeTopStoriesNavigationModel;
        return this;
    }

    public NavigationModel getHomeListNavigationModel() {
        return homeListNavigationModel;
    }

    public ConfigurationManager setHomeListNavigationModel(NavigationModel homeListNavigationModel) {
        this.homeListNavigationModel = homeListNavigationModel;
        return this;
    }

    public NavigationModel getHomeTabBarNavigationModel() {
        return homeTabBarNavigationModel;
    }

    public ConfigurationManager setHomeTabBarNavigationModel(NavigationModel homeTabBarNavigationModel) {
        this.homeTabBarNavigationModel = homeTabBarNavigationModel;
        return this;
    }

    public NavigationModel getShortcutsNavigationModel() {
        return shortcutsNavigationModel;
    }

    public ConfigurationManager setShortcutsNavigationModel(NavigationModel shortcutsNavigationModel) {
        this.shortcutsNavigationModel = shortcutsNavigationModel;
        return this;
    }

    public WeatherCitiesModel getWeatherCitiesModel() {
        return weatherCitiesModel;
    }

    public void setWeatherCitiesModel(WeatherCitiesModel weatherCitiesModel) {
        this.weatherCitiesModel = weatherCitiesModel;
    }

    public NavigationModel getWeatherTabBarNavigationModel() {
        return weatherTabBarNavigationModel;
    }

    public void setWeatherTabBarNavigationModel(NavigationModel weatherTabBarNavigationModel) {
        this.weatherTabBarNavigationModel = weatherTabBarNavigationModel;
    }

    public ScheduleModel getScheduleModel() {
        return scheduleModel;
    }

    public void setScheduleModel(ScheduleModel scheduleModel) {
        this.scheduleModel = scheduleModel;
    }

    public NavigationModel getBreakingNewsNavigationModel() {
        return breakingNewsNavigationModel;
    }

    public void setBreakingNewsNavigationModel(NavigationModel breakingNewsNavigationModel) {
        this.breakingNewsNavigationModel = breakingNewsNavigationModel;
    }

    /**
     * True only while both the base URL and the path are null, as on a fresh instance before any
     * init method or setter has run; setting either one makes it false.
     */
    public boolean isStale() {
        return configurationBaseUrl == null && configurationPath == null;
    }

    public SegmentsModel getSegmentsModel() {
        return segmentsModel;
    }

    public void setSegmentsModel(SegmentsModel segmentsModel) {
        this.segmentsModel = segmentsModel;
    }

    public OnboardingModel getOnboardingModel() {
        return onboardingModel;
    }

    public void setOnboardingModel(OnboardingModel onboardingModel) {
        this.onboardingModel = onboardingModel;
    }

    public SponsoredContentModel getSponsoredContentModel() {
        return sponsoredContentModel;
    }

    public void setSponsoredContentModel(SponsoredContentModel sponsoredContentModel) {
        this.sponsoredContentModel = sponsoredContentModel;
    }
}
