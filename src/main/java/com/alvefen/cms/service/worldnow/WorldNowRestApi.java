package com.alvefen.cms.service.worldnow;

import com.alvefen.cms.entity.newsfeed.worldnow.GalleryRssNewsResult;
import com.alvefen.cms.entity.newsfeed.worldnow.RssNewsResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * WorldNow serves its feeds at the endpoint itself, chosen by the query.
 */
public interface WorldNowRestApi {
    @GET(".")
    Observable<RssNewsResult> getStories(@QueryMap(encoded = true) Map<String, String> options);

    @GET(".")
    Observable<GalleryRssNewsResult> getImages(@QueryMap(encoded = true) Map<String, String> options);
}
