/*
 * Declares one Retrofit GET that returns a CoreNewsFeed. Its path and query values are marked
 * encoded, so slashes and percent signs pass through unescaped.
 */
package com.alvefen.cms.service.lakana;

import com.alvefen.cms.entity.newsfeed.core.CoreNewsFeed;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LakanaRestApi {

    @GET("{path}")
    Observable<CoreNewsFeed> getStories(@Path(value = "path", encoded = true) String menu,
                                        @QueryMap(encoded = true) Map<String, String> options);


}
