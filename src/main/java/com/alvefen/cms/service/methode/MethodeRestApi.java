/*
 * Retrofit interface fetching a feed already in CoreItem form; the path and query go in already
 * encoded, like the map Utils.buildQueryMap returns.
 */
package com.alvefen.cms.service.methode;

import com.alvefen.cms.entity.newsfeed.core.CoreNewsFeed;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface MethodeRestApi {
    @GET("{path}")
    Observable<CoreNewsFeed> getMethodeStories(@Path(value = "path", encoded = true) String path,
                                               @QueryMap(encoded = true) Map<String, String> options);
}
