/*
 * Fetches a Medley story feed through Retrofit and RxJava and maps its entities and items into
 * CoreItem objects, then loads gallery photos and Brightcove videos for those items when asked.
 * getStories builds a fresh HTTP client per call, flattens the response into Entities or Items
 * elements, maps each one in order and gathers the results into a single list. Items that need
 * videos carry video_param_1 and video_param_2 in their extra map, and getVideos later reads these
 * to pick one of the two getBrightcoveVideos overloads. Photo and video lookups go through
 * MappingManager.getInstance(mappingManagerConfig), whose settings newInstance copies from the
 * caller's config.
 */
package com.alvefen.cms.service.medley;

import android.net.Uri;

import com.alvefen.cms.entity.config.DataSourceModel.DataSource;
import com.alvefen.cms.entity.core.CoreType;
import com.alvefen.cms.entity.newsfeed.core.CoreImage;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.entity.newsfeed.core.CoreProvider;
import com.alvefen.cms.entity.newsfeed.core.CoreRelatedContent;
import com.alvefen.cms.entity.newsfeed.core.CoreVideo;
import com.alvefen.cms.entity.newsfeed.medley.Entities;
import com.alvefen.cms.entity.newsfeed.medley.Items;
import com.alvefen.cms.service.AlveFenRestApi;
import com.alvefen.cms.service.CoreAPIMapper;
import com.alvefen.cms.service.MappingManager;
import com.alvefen.cms.service.MappingManagerConfig;
import com.alvefen.cms.service.RestManagerConfig;
import com.alvefen.cms.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * CoreAPIMapper for the "medley" source, with no instance fields of its own; the only shared state
 * it touches is mappingManagerConfig, passed to every MappingManager lookup.
 */
public class MedleyAPIMapper implements CoreAPIMapper {

    /**
     * Emits exactly one list, because toList collects every mapped element; concatMap keeps
     * elements in response order. Any exception thrown while mapping, such as a null field wrapped
     * in new String, ends the Observable with an error instead of skipping the element.
     */
    @Override
    public Observable<List<CoreItem>> getStories(DataSource dataSource, String menuName, RestManagerConfig config) {

        // define the logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(CoreAPIMapper.loggingLevel());

        // define the okhttp client and add the logging interceptor to it
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        // Only the connect timeout is raised, to five minutes; read and write timeouts keep the
        // OkHttp defaults.
        httpClient.connectTimeout(5, TimeUnit.MINUTES);


        // lenient JSON parsing
        Gson gson = new GsonBuilder().setLenient().create();

        // create the retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getEndpoint())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        // A new client, Gson and Retrofit instance are built on every call, so changes to the
        // endpoint in config take effect on the next call.
        MedleyRestApi medleyRestApi = retrofit.create(MedleyRestApi.class);

        return medleyRestApi.getStories(config.getPath(), config.getQueryMap())
                // several entities are emitted as they are, a single one is expanded into its items
                .concatMap(response -> {
                    // Several entities are emitted as Entities objects; exactly one entity is
                    // replaced by its Items. The next step therefore gets both types. An empty
                    // entities array emits nothing, so the list is empty.
                    return response.entities.length != 1 ? Observable.from(response.entities) : Observable.from(response.entities[0].details.items);
                })
                .concatMap(data -> {

                    // Items arrive only when the response held exactly one entity; they go through
                    // mapItems, while Entities are mapped inline below.
                    if (data instanceof Items) {

                        Items medleyItem = (Items) data;
                        CoreItem coreItem = mapItems(medleyItem, dataSource, menuName);

                        // Sub-items are expanded one level only: the details.items of each
                        // sub-item are not mapped.
                        if (medleyItem.details != null && medleyItem.details.items != null && medleyItem.details.items.length > 0) {
                            List<CoreItem> subItems = new ArrayList<>();
                            for (Items item : medleyItem.details.items) {
                                subItems.add(mapItems(item, dataSource, menuName));
                            }
                            coreItem.setSubItems(subItems);
                        }

                        return Observable.just(coreItem);
                    } else {
                        Entities entity = (Entities) data;
                        CoreItem coreItem = new CoreItem();
                        // new String throws on a null argument, so source, base URL, name and ad
                        // tag of the data source must all be non-null.
                        coreItem.setDatasource_source(new String(dataSource.getSource()));
                        coreItem.setDatasource_url(new String(dataSource.getBaseUrl()));
                        coreItem.setDatasource_name(new String(dataSource.getName()));
                        coreItem.setAd_tag(new String(dataSource.getAdTag()));
                        // menu_name is kept in extra so that each item records which menu
                        // requested it.
                        coreItem.getExtra().put("menu_name", menuName);

                        if(entity.description != null)
                            coreItem.setContentDescription(entity.description);

                        if(entity.body_content != null)
                            coreItem.setFull_text(new String(entity.body_content));

                        if (entity.canonical_url != null) {
                            coreItem.setCanonical_url(new String(entity.canonical_url));
                            coreItem.setLink(new String(entity.canonical_url));
                        }

                        // headline, pub_date, guid and primary_category are wrapped without null
                        // checks here, so an entity missing any of them fails the whole stream.
                        coreItem.setTitle(new String(entity.headline));
                        coreItem.setPub_date(new String(entity.pub_date));

                        if(entity.content_updated != null) {
                            coreItem.setContent_updated(new String(entity.content_updated));
                            coreItem.setLast_edit_date(new String(entity.content_updated));
                        }

                        coreItem.setGuid(new String(entity.guid));
                        // getCoreItemType calls contains on the class string, so item_class must
                        // be non-null.
                        coreItem.setItem_class(getCoreItemType(entity.item_class));

                        // One image is always attached, even when no tease image URL exists, in
                        // which case it carries only height and width.
                        CoreImage coreImage = new CoreImage();

                        if(entity.teaseimage_url != null)
                            coreImage.setUrl(new String(entity.teaseimage_url));

                        coreImage.setHeight(new Integer(entity.teaseimage_height));
                        coreImage.setWidth(new Integer(entity.teaseimage_width));

                        ArrayList<CoreImage> coreImages = new ArrayList<>();
                        coreImages.add(coreImage);
                        coreItem.setImages(coreImages);
                        coreItem.setPrimary_category(new String(entity.primary_category));

                        if(entity.topics != null)
                            coreItem.setTopics(Arrays.asList(entity.topics));

                        if(entity.details.highlights != null)
                            coreItem.setHighLights(Arrays.asList(entity.details.highlights));

                        if(entity.topics != null)
                            coreItem.setTopics(Arrays.asList(entity.topics));

                        if(entity.details.highlights != null)
                            coreItem.setHighLights(Arrays.asList(entity.details.highlights));

                        // A lead_related value naming a vendor video takes precedence over a
                        // media_url containing "brightcove"; either way the URL goes to
                        // video_param_1 and originating_site to video_param_2. For example,
                        // lead_related "videos.vendorvideo/12" with any media_url sets
                        // video_param_1 to "videos.vendorvideo/12", and getVideos then takes the
                        // one-argument overload.
                        if (entity.details.lead_related != null && entity.details.lead_related.contains("videos.vendorvideo")) {
                            coreItem.setShouldGetVideos(true);
                            coreItem.getExtra().put("video_param_1", entity.details.lead_related);
                            coreItem.getExtra().put("video_param_2", entity.originating_site);
                        } else if (entity.media_url != null && entity.media_url.contains("brightcove")) {
                            coreItem.setShouldGetVideos(true);
                            coreItem.getExtra().put("video_param_1", entity.media_url);
                            coreItem.getExtra().put("video_param_2", entity.originating_site);
                        }

                        // Related objects keep only guid, raw item class and tease image URL; each
                        // of these must be non-null.
                        if (entity.details.related_objects != null) {
                            ArrayList<CoreRelatedContent> relatedContent = new ArrayList<>();

                            for (Items item : entity.details.related_objects) {
                                CoreRelatedContent content = new CoreRelatedContent();
                                content.setGuid(new String(item.guid));
                                content.setItem_class(new String(item.item_class));
                                CoreImage image = new CoreImage();
                                image.setUrl(new String(item.teaseimage_url));
                                content.setImage(image);
                                relatedContent.add(content);
                            }
                            coreItem.setRelated_content(relatedContent);
                        }

                        // Provider name and attribution must both be non-null once a provider is
                        // present.
                        if(entity.provider != null){
                            CoreProvider provider = new CoreProvider();
                            provider.setName(new String(entity.provider.name));
                            provider.setAttribution(new String(entity.provider.attribution));
                            coreItem.setProvider(provider);
                        }

                        // Same one-level expansion as for Items, so an entity's nested items
                        // become sub-items of the entity's CoreItem.
                        if (entity.details != null && entity.details.items != null && entity.details.items.length > 0) {
                            List<CoreItem> subItems = new ArrayList<>();
                            for (Items item : entity.details.items) {
                                subItems.add(mapItems(item, dataSource, menuName));
                            }
                            coreItem.setSubItems(subItems);
                        }
                        return Observable.just(coreItem);
                    }
                })
                .toList();

    }

    /**
     * Builds one CoreItem from an Items element, copying data source fields and content fields.
     * Unlike the Entities branch, body_content, canonical_url, pub_date, guid, primary_category,
     * item_class and details are wrapped or dereferenced without null checks, so each must be
     * present or the stream errors.
     */
    private CoreItem mapItems(Items medleyItem, DataSource dataSource, String menuName) {
        CoreItem coreItem = new CoreItem();
        coreItem.setDatasource_source(new String(dataSource.getSource()));
        coreItem.setDatasource_url(new String(dataSource.getBaseUrl()));
        coreItem.setDatasource_name(new String(dataSource.getName()));
        coreItem.setAd_tag(new String(dataSource.getAdTag()));
        coreItem.getExtra().put("menu_name", menuName);

        coreItem.setFull_text(new String(medleyItem.body_content));

        coreItem.setCanonical_url(new String(medleyItem.canonical_url));
        coreItem.setLink(new String(medleyItem.canonical_url));

        if (medleyItem.headline != null) {
            coreItem.setTitle(new String(medleyItem.headline));
        }
        coreItem.setPub_date(new String(medleyItem.pub_date));

        if(medleyItem.content_updated != null) {
            coreItem.setContent_updated(new String(medleyItem.content_updated));
            coreItem.setLast_edit_date(new String(medleyItem.content_updated));
        }

        coreItem.setGuid(new String(medleyItem.guid));
        coreItem.setItem_class(getCoreItemType(medleyItem.item_class));

        if(medleyItem.description != null)
            coreItem.setContentDescription(medleyItem.description);

        if (medleyItem.by != null) {
            // Only the first byline is used; an empty by array throws
            // ArrayIndexOutOfBoundsException.
            coreItem.setAuthor(medleyItem.by[0].name);
        }


        // The item class tested here is the CoreType string from getCoreItemType, and a value
        // containing "gallery" flags the item for a later getImages call.
        if (coreItem.getItem_class().contains("gallery")) {
            coreItem.setShouldGetImages(true);
        }

        // After this step the author is the first byline name, or an empty string when by is null.
        if (medleyItem.by != null) {
            coreItem.setAuthor(medleyItem.by[0].name);
        } else {
            coreItem.setAuthor(new String(""));
        }

        CoreImage coreImage = new CoreImage();

        if (medleyItem.teaseimage_url != null)
            coreImage.setUrl(new String(medleyItem.teaseimage_url));
        coreImage.setHeight(new Integer(medleyItem.teaseimage_height));
        coreImage.setWidth(new Integer(medleyItem.teaseimage_width));

        ArrayList<CoreImage> coreImages = new ArrayList<>();
        coreImages.add(coreImage);
        coreItem.setImages(coreImages);

        coreItem.setPremiumArticle(new Boolean(medleyItem.isPremium()));
        coreItem.setPrimary_category(new String(medleyItem.primary_category));


        // details is dereferenced here without a check, so an item without details fails the
        // mapping.
        coreItem.setDjangoId(new String(medleyItem.details.django_id));

        if (medleyItem.topics != null)
            coreItem.setTopics(Arrays.asList(medleyItem.topics));

        if (medleyItem.details.highlights != null)
            coreItem.setHighLights(Arrays.asList(medleyItem.details.highlights));

        // Same video precedence as for entities: a vendor video in lead_related wins over a
        // brightcove media_url.
        if (medleyItem.details.lead_related != null && medleyItem.details.lead_related.contains("videos.vendorvideo")) {
            coreItem.setShouldGetVideos(true);
            coreItem.getExtra().put("video_param_1", medleyItem.details.lead_related);
            coreItem.getExtra().put("video_param_2", medleyItem.originating_site);

        } else if (medleyItem.media_url != null && medleyItem.media_url.contains("brightcove")) {
            coreItem.setShouldGetVideos(true);
            coreItem.getExtra().put("video_param_1", medleyItem.media_url);
            coreItem.getExtra().put("video_param_2", medleyItem.originating_site);
        }

        if (medleyItem.provider != null) {
            CoreProvider provider = new CoreProvider();
            provider.setName(new String(medleyItem.provider.name));
            provider.setAttribution(new String(medleyItem.provider.attribution));
            coreItem.setProvider(provider);
        }

        return coreItem;
    }


    @Override
    public Observable<List<CoreItem>> getBreakingNews(DataSource datasource, String menuName, RestManagerConfig config) {
        return null;
    }

    @Override
    public String getSource() {
        return "medley";
    }

    @Override
    public CoreAPIMapper newInstance(MappingManagerConfig managerConfig) {
        // Copies four settings from the caller into mappingManagerConfig, then returns a new
        // mapper; since the mapper holds no fields, these settings reach it only through
        // mappingManagerConfig.
        mappingManagerConfig.setAppMode(managerConfig.getAppMode());
        mappingManagerConfig.setBrightcoveTokenUrl(managerConfig.getBrightcoveTokenUrl());
        mappingManagerConfig.setJsonConfigUrl(managerConfig.getJsonConfigUrl());
        mappingManagerConfig.setKillswitchUrl(managerConfig.getKillswitchUrl());

        return new MedleyAPIMapper();
    }

    @Override
    public Observable<List<CoreImage>> getImages(CoreItem coreItem) {
        // Resolves the gallery URL from the item's guid and then fetches its photos.
        return getMedleyPhotos(coreItem);
    }

    @Override
    public Observable<List<CoreVideo>> getVideos(CoreItem coreItem) {

        String videoParam1 = coreItem.getExtra().get("video_param_1");
        String videoParam2 = coreItem.getExtra().get("video_param_2");
        // With no video_param_1 the result is an empty list. A value containing
        // "videos.vendorvideo" uses the one-argument overload, which first fetches the video feed;
        // any other value uses the two-argument overload with video_param_2 as the token source.
        // In both lookups an error is turned into an empty list, so callers never see a failure.
        return videoParam1 != null ? videoParam1.contains("videos.vendorvideo") ? getBrightcoveVideos(videoParam1).concatMap(videos -> Observable.just(videos)).onErrorReturn(throwable -> new ArrayList<>()) : getBrightcoveVideos(videoParam1, videoParam2).concatMap(videos -> Observable.just(videos)).onErrorReturn(throwable -> new ArrayList<>()) : Observable.just(new ArrayList<>());

    }

    @Override
    public String getCountParameter() {
        return "count";
    }

    /**
     * Maps a Medley class string to a CoreType name by substring match, in order: story patterns
     * first, then gallery, then video, else none. For example "photos.medleygallery/7" gives
     * photo_gallery and "misc.thing" gives none. A null argument throws.
     */
    private String getCoreItemType(String medleyType) {

        if (medleyType.contains("apjobs.apstory") || medleyType.contains("news.medleystory") || medleyType.contains("feed_importer.importedfeeditem/") || medleyType.contains("medleyphoto") || medleyType.contains("overrides.myflatpage")) {
            return CoreType.story.toString();
        } else if (medleyType.contains("photos.medleygallery")) {
            return CoreType.photo_gallery.toString();
        } else if (medleyType.contains("videos.vendorvideo")) {
            return CoreType.video.toString();
        }

        return CoreType.none.toString();
    }

    /**
     * Takes the base URL of the "gallery_photos" data source and replaces every "00000" with the
     * item's guid. For example a base ending in "/galleries/00000/" with guid "abc" becomes
     * "/galleries/abc/".
     */
    private Observable<Uri> getBaseHomePhotosUri(CoreItem galleryItem) {

        // Getting home photo base url
        return MappingManager.getInstance(mappingManagerConfig).getDataSourceMap()
                .map(dataSourceMap -> {
                    // A missing "gallery_photos" entry makes get return null and the map step
                    // throw, so the Observable errors.
                    String result = new String(dataSourceMap.get("gallery_photos").getBaseUrl());
                    result = result.replace("00000", galleryItem.getGuid());
                    return Uri.parse(result);
                });

    }

    private Observable<List<CoreImage>> getMedleyPhotos(CoreItem item) {


        return getBaseHomePhotosUri(item)
                .concatMap(uri -> {

                    // Splits the resolved URI into an endpoint of scheme and authority, a path and
                    // a query map, because Retrofit needs the base URL apart from the path.
                    RestManagerConfig restManagerConfig = RestManagerConfig.getInstance()
                            .setEndpoint(MappingManager.buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
                            .setPath(uri.getPath())
                            .setQueryMap(Utils.buildQueryMap(uri));
                    return getMedleyPhotos(restManagerConfig);
                });
    }

    /**
     * Replaces the item's images with the fetched gallery photos only when item_class contains
     * "Gallery" with a capital G; otherwise the item passes through unchanged.
     */
    private Observable<CoreItem> addGalleryImages(CoreItem coreItem) {

        return coreItem.getItem_class() != null && coreItem.getItem_class().contains("Gallery") ? getMedleyPhotos(coreItem).concatMap(images -> {
            coreItem.setImages(images);
            return Observable.just(coreItem);
        }) : Observable.just(coreItem);
    }

    /**
     * Adds videos to the item using the same overload choice as getVideos, with guid as the token
     * source for the two-argument case. Errors return the item as it was, and a null url skips the
     * lookup.
     */
    private Observable<CoreItem> addVideos(CoreItem coreItem, String url, String guid) {

        return url != null ? url.contains("videos.vendorvideo") ? getBrightcoveVideos(url).concatMap(videos -> {
            if (videos != null) {
                coreItem.setVideos(videos);
            }
            return Observable.just(coreItem);
        }).onErrorReturn(throwable -> coreItem) : getBrightcoveVideos(url, guid).concatMap(videos -> {
            if (videos != null) {
                coreItem.setVideos(videos);
            }
            return Observable.just(coreItem);
        }).onErrorReturn(throwable -> coreItem) : Observable.just(coreItem);


    }

    /**
     * Requests photos through AlveFenRestApi and reads only the first entity's details.items. Each
     * item becomes an image whose caption is the description and whose URL is the tease image;
     * both must be non-null, and an empty entities array throws.
     */
    private Observable<List<CoreImage>> getMedleyPhotos(RestManagerConfig config) {

        // define the logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(CoreAPIMapper.loggingLevel());

        // define the okhttp client and add the logging interceptor to it
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        httpClient.connectTimeout(5, TimeUnit.MINUTES);


        // lenient JSON parsing
        Gson gson = new GsonBuilder().setLenient().create();

        // create the retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getEndpoint())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        AlveFenRestApi alveFenRestApi = retrofit.create(AlveFenRestApi.class);
        return alveFenRestApi.getStories(config.getPath(), config.getQueryMap()).map(response -> {

            ArrayList<CoreImage> extractedImages = new ArrayList<>();
            for (int i = 0; i < response.entities[0].details.items.length; i++) {
                Items medleyItem = response.entities[0].details.items[i];
                CoreImage coreImage = new CoreImage();
                coreImage.setCaption(new String(medleyItem.description));
                coreImage.setUrl(new String(medleyItem.teaseimage_url));
                extractedImages.add(coreImage);
            }

            return extractedImages;
        });

    }

    private Observable<List<CoreVideo>> getBrightcoveVideos(String url) {
        // Returns null rather than an Observable for a null url; the callers in this class test
        // for null before calling.
        if (url == null) return null;

        // zip waits for one value from each of the three sources: the video feed for url, the
        // token map and the "brightcove_url" data source. It combines them into one URL, so if any
        // source is empty nothing is emitted.
        return Observable.zip(MappingManager.getInstance(mappingManagerConfig).getBrightcoveVideoFeed(url), MappingManager.getInstance(mappingManagerConfig).getBrightcoveTokens(), MappingManager.getInstance(mappingManagerConfig).getDataSource("brightcove_url"), (entities, tokens, dataSource) -> {

            String composedUrl = dataSource.getBaseUrl();
            // YouTube and photo media URLs give null, which the next step turns into an empty
            // list.
            if (!entities.media_url.contains("youtube") && !entities.media_url.contains("photos")) {
                Uri parseUri = Uri.parse(entities.media_url);
                // The token key is the last path segment of originating_site, so a site whose path
                // ends in "/news" looks up the key "news". A key absent from the token map makes
                // tokens.get return null and the lookup throw.
                String brightcoveTokenKey = Uri.parse(entities.originating_site)
                        .getLastPathSegment();
                // "11111" in the base URL receives the token and "00000" receives the bctid query
                // parameter of the media URL.
                composedUrl = composedUrl.replace("11111", tokens.get(brightcoveTokenKey).token);
                composedUrl = composedUrl.replace("00000", parseUri.getQueryParameter("bctid"));
            } else {
                composedUrl = null;
            }

            return composedUrl;
        }) .concatMap(brightcoveUrl -> brightcoveUrl == null ? Observable.just(new ArrayList<>())
                : MappingManager.getInstance(mappingManagerConfig).getBrightcoveVideos(brightcoveUrl).concatMap(response -> {
                    // The response yields one video, the full-length URL, and no caption.
                    ArrayList<CoreVideo> sentVideos = new ArrayList<>();
                    CoreVideo coreVideo = new CoreVideo();
                    coreVideo.setUrl(new String(response.videoFullLength.url));
                    sentVideos.add(coreVideo);

                    return Observable.just(sentVideos);
                }));
    }


    /**
     * Unlike the one-argument overload, this one skips the feed lookup: url is itself the media
     * URL and guid is the address whose last path segment gives the token key. The URL is built
     * the same way, with "11111" for the token and "00000" for the bctid parameter.
     */
    private Observable<List<CoreVideo>> getBrightcoveVideos(String url, String guid) {

        if (url == null) return null;

        return Observable.zip(MappingManager.getInstance(mappingManagerConfig).getBrightcoveTokens(), MappingManager.getInstance(mappingManagerConfig).getDataSource("brightcove_url"), (tokens, dataSource) -> {

            String composedUrl = dataSource.getBaseUrl();
            // YouTube or photo URLs again give null and therefore an empty list.
            if (!url.contains("youtube") && !url.contains("photos")) {
                Uri parseUri = Uri.parse(url);
                String brightcoveTokenKey = Uri.parse(guid)
                        .getLastPathSegment();
                composedUrl = composedUrl.replace("11111", tokens.get(brightcoveTokenKey).token);
                composedUrl = composedUrl.replace("00000", parseUri.getQueryParameter("bctid"));
            } else {
                composedUrl = null;
            }

            return composedUrl;
        })
                .concatMap(brightcoveUrl -> brightcoveUrl == null ? Observable.just(new ArrayList<>())
                        : MappingManager.getInstance(mappingManagerConfig).getBrightcoveVideos(brightcoveUrl).concatMap(response -> {
                            ArrayList<CoreVideo> sentVideos = new ArrayList<>();
                            CoreVideo coreVideo = new CoreVideo();
                            coreVideo.setUrl(new String(response.videoFullLength.url));
                            // When captioning exists, only the first caption source's URL is kept;
                            // an empty source list would throw.
                            if (response.captioning != null) {
                                coreVideo.setCaptionUrl(new String(response.captioning.captionSources.get(0).url));
                            }

                            sentVideos.add(coreVideo);
                            return Observable.just(sentVideos);
                        }));
    }


}
