/*
 * Fetches a story feed through MethodeRestApi and returns its items as CoreItem objects tagged
 * with the data source's fields, the menu name and the source key "methode". getStories picks a
 * branch by whether the endpoint ends in "/feed". Each branch builds a new OkHttp client with
 * five-minute timeouts, a lenient Gson converter and an RxJava-backed Retrofit instance, then
 * rewrites each item in place inside concatMap. The request runs only once the returned Observable
 * is subscribed. newInstance copies four settings into mappingManagerConfig and returns a fresh
 * mapper.
 */
package com.alvefen.cms.service.methode;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.newsfeed.core.CoreImage;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.entity.newsfeed.core.CoreVideo;
import com.alvefen.cms.service.CoreAPIMapper;
import com.alvefen.cms.service.MappingManagerConfig;
import com.alvefen.cms.service.RestManagerConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class MethodeAPIMapper implements CoreAPIMapper {



    /**
     * Every call builds its own client and Retrofit instance, so no connection setup is reused
     * between calls.
     */
    @Override
    public Observable<List<CoreItem>> getStories(DataSourceModel.DataSource dataSource, final String menuName, RestManagerConfig restManagerConfig) {

        // The test is a plain suffix match. An endpoint ending in "/news/feed" takes this branch,
        // while one ending in "/feed/" takes the else branch because of the trailing slash.
        if (restManagerConfig.getEndpoint().endsWith("/feed")){

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // In debug mode alone, the full request and response bodies are logged.
            logging.setLevel(CoreAPIMapper.loggingLevel());

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            // add logging as last interceptor
            httpClient.addInterceptor(logging);

            // Connect, read and write may each wait up to five minutes before the failure reaches
            // the subscriber's onError.
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.writeTimeout(5, TimeUnit.MINUTES);


            // Lenient parsing accepts slightly malformed JSON instead of failing the whole
            // response.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // The endpoint is the base URL, and the configured path is resolved against it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(restManagerConfig.getEndpoint())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient.build())

                    .build();


            MethodeRestApi methodeRestApi = retrofit.create(MethodeRestApi.class);


            // Path and query map come from restManagerConfig; concatMap turns the one response
            // into one list.
            return methodeRestApi.getMethodeStories(
                    restManagerConfig.getPath(),
                    restManagerConfig.getQueryMap()
            )
                    .concatMap(r -> {
                        // The channel is read with no null check. A response without one ends the
                        // stream with a NullPointerException delivered through onError.
                        for (int i = 0; i < r.getChannel().getItem().size() ; i ++) {
                            r.getChannel().getItem().get(i).setDatasource_source(dataSource.getSource());
                            r.getChannel().getItem().get(i).setDatasource_url(dataSource.getBaseUrl());
                            r.getChannel().getItem().get(i).setDatasource_name(dataSource.getName());
                            // The ad tag is copied even when it is null, so a data source without
                            // a tag clears any tag the item had.
                            r.getChannel().getItem().get(i).setAd_tag(dataSource.getAdTag());
                            // The extra map must be non-null here; existing menu_name and source
                            // entries are replaced.
                            r.getChannel().getItem().get(i).getExtra().put("menu_name", menuName);
                            r.getChannel().getItem().get(i).getExtra().put("source",getSource());
                            // A missing body becomes "", so readers of full text never see null.
                            if(  r.getChannel().getItem().get(i).getFull_text() == null ){
                                r.getChannel().getItem().get(i).setFull_text(new String(""));
                            }
                        }
                        // Emits the same list the response holds, now mutated, as a single value.
                        return Observable.just(r.getChannel().getItem());
                    });

        } else {

            // This branch builds the client exactly as the "/feed" branch does: same logging
            // level, timeouts, lenient Gson and RxJava call adapter.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(CoreAPIMapper.loggingLevel());

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            // add logging as last interceptor
            httpClient.addInterceptor(logging);

            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.writeTimeout(5, TimeUnit.MINUTES);


            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // Here too the endpoint is the base URL, and Retrofit requires its path to end in a
            // slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(restManagerConfig.getEndpoint())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient.build())

                    .build();


            MethodeRestApi methodeRestApi = retrofit.create(MethodeRestApi.class);


            // Sends the same request with the same path and query map as the other branch.
            return methodeRestApi.getMethodeStories(
                    restManagerConfig.getPath(),
                    restManagerConfig.getQueryMap()
            )
                    .concatMap(r -> {
                        // As above, a response without a channel fails the stream through onError
                        // rather than yielding an empty list.
                        for (int i = 0; i < r.getChannel().getItem().size() ; i ++) {
                            r.getChannel().getItem().get(i).setDatasource_source(dataSource.getSource());
                            r.getChannel().getItem().get(i).setDatasource_url(dataSource.getBaseUrl());
                            r.getChannel().getItem().get(i).setDatasource_name(dataSource.getName());
                            // A null ad tag on the data source overwrites the item's tag with
                            // null.
                            r.getChannel().getItem().get(i).setAd_tag(dataSource.getAdTag());
                            r.getChannel().getItem().get(i).getExtra().put("menu_name", menuName);
                            r.getChannel().getItem().get(i).getExtra().put("source",getSource());
                            // Null full text is replaced by an empty string.
                            if(  r.getChannel().getItem().get(i).getFull_text() == null ){
                                r.getChannel().getItem().get(i).setFull_text(new String(""));
                            }
                        }
                        // The whole mutated list goes out in one onNext.
                        return Observable.just(r.getChannel().getItem());
                    });
        }

    }

    @Override
    public Observable<List<CoreImage>> getImages(CoreItem coreItem) {
        return null;
    }

    @Override
    public Observable<List<CoreVideo>> getVideos(CoreItem coreItem) {
        return null;
    }

    @Override
    public Observable<List<CoreItem>> getBreakingNews(DataSourceModel.DataSource datasource, String menuName, RestManagerConfig restManagerConfig) {
        return null;
    }

    @Override
    public String getSource() {
        return "methode";
    }

    /**
     * Copies app mode, token URL, JSON config URL and killswitch URL from managerConfig into
     * mappingManagerConfig, then returns a new mapper. The class has no fields, so the new
     * instance carries no state from this one.
     */
    @Override
    public CoreAPIMapper newInstance(MappingManagerConfig managerConfig) {
        mappingManagerConfig.setAppMode(managerConfig.getAppMode());
        mappingManagerConfig.setBrightcoveTokenUrl(managerConfig.getBrightcoveTokenUrl());
        mappingManagerConfig.setJsonConfigUrl(managerConfig.getJsonConfigUrl());
        mappingManagerConfig.setKillswitchUrl(managerConfig.getKillswitchUrl());

        return new MethodeAPIMapper();


    }

    /**
     * Names the row-count query parameter for this source; the lakana mapper uses the same key.
     */
    @Override
    public String getCountParameter() {
        return "nbRows";
    }


}
