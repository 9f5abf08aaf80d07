/*
 * Retrofit interface for Medley feeds: one GET whose path and query are passed in already encoded,
 * answered as an RxJava Observable of NewsResponse.
 */
package com.alvefen.cms.service.medley;

import com.alvefen.cms.entity.newsfeed.medley.NewsResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface MedleyRestApi {
    @GET("{path}")
    Observable<NewsResponse> getStories(@Path(value = "path", encoded = true) String path,
                                        @QueryMap(encoded = true) Map<String, String> options);
}
