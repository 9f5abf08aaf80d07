package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.newsfeed.core.CoreImage;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.entity.newsfeed.core.CoreVideo;

import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

/**
 * Maps the feeds of one CMS format to CoreItems. MappingManager finds the implementation for a
 * data source's "source" by name (service.&lt;source&gt;.&lt;Source&gt;APIMapper).
 */
public interface CoreAPIMapper {
    /**
     * The settings shared by the mappers; newInstance copies a caller's settings into it.
     */
    MappingManagerConfig mappingManagerConfig = new MappingManagerConfig();

    /**
     * The logging level of the feed clients: the full requests and responses in debug mode alone,
     * as they carry tokens and identifiers, and nothing otherwise.
     */
    static HttpLoggingInterceptor.Level loggingLevel() {
        return mappingManagerConfig.getAppMode() == AppMode.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    Observable<List<CoreItem>> getStories(DataSourceModel.DataSource dataSource, String menuName, RestManagerConfig restManagerConfig);

    Observable<List<CoreItem>> getBreakingNews(DataSourceModel.DataSource dataSource, String menuName, RestManagerConfig restManagerConfig);

    Observable<List<CoreImage>> getImages(CoreItem coreItem);

    Observable<List<CoreVideo>> getVideos(CoreItem coreItem);

    String getSource();

    CoreAPIMapper newInstance(MappingManagerConfig mappingManagerConfig);

    /**
     * The query parameter that sets how many stories a feed request returns.
     */
    String getCountParameter();
}
