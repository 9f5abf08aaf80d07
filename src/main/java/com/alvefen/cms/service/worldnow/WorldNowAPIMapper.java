/*
 * Turns one news source's RSS-style feeds into the app's CoreItem, CoreImage and CoreVideo
 * objects, using Retrofit with RxJava Observables and a lenient Gson converter. getStories fetches
 * a story feed and maps each channel item into a CoreItem, with getCoreItemType choosing its
 * class. getImages first resolves a gallery URL for an item's guid through MappingManager's
 * data-source map, then fetches that gallery and flattens its image entries. Many feed fields may
 * arrive either as a single Gson LinkedTreeMap/String or as an ArrayList, so almost every field is
 * read through an instanceof check on both shapes. newInstance copies settings into the inherited
 * mappingManagerConfig, which the gallery lookup later hands to MappingManager.getInstance.
 */
package com.alvefen.cms.service.worldnow;

import android.net.Uri;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.core.CoreType;
import com.alvefen.cms.entity.newsfeed.core.CoreImage;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.entity.newsfeed.core.CoreVideo;
import com.alvefen.cms.entity.newsfeed.worldnow.GalleryRssNewsResult;
import com.alvefen.cms.entity.newsfeed.worldnow.Item;
import com.alvefen.cms.service.CoreAPIMapper;
import com.alvefen.cms.service.MappingManager;
import com.alvefen.cms.service.MappingManagerConfig;
import com.alvefen.cms.service.RestManagerConfig;
import com.alvefen.cms.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Keeps no instance state; each call builds its own HTTP client and Retrofit instance, so calls do
 * not share connections or configuration.
 */
public class WorldNowAPIMapper implements CoreAPIMapper {

    /**
     * Returns a cold Observable that emits the whole feed as one list once subscribed; nothing is
     * fetched before subscription.
     */
    @Override
    public Observable<List<CoreItem>> getStories(final DataSourceModel.DataSource dataSource, String menuName, RestManagerConfig restManagerConfig) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // In debug mode alone, full request and response bodies are logged.
        logging.setLevel(CoreAPIMapper.loggingLevel());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        // All three timeouts are five minutes, so a stalled server holds the subscription that
        // long before the Observable errors.
        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        httpClient.writeTimeout(5, TimeUnit.MINUTES);

        // Lenient parsing lets Gson accept JSON that strict mode would reject; the feed fields
        // typed as Object then come back as String, ArrayList or LinkedTreeMap depending on the
        // payload.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit requires the endpoint to end with "/", so restManagerConfig.getEndpoint() must
        // already include it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(restManagerConfig.getEndpoint())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        WorldNowRestApi worldNowRestApi = retrofit.create(WorldNowRestApi.class);

        // The first concatMap turns the single response into one emission per channel item; the
        // second maps each item; concatMap keeps feed order so toList below yields items in the
        // order the server sent them.
        Observable<List<CoreItem>> stories = worldNowRestApi.getStories(restManagerConfig.getQueryMap())
                .concatMap(worldNowNewsResult -> Observable.from(worldNowNewsResult.rss.channel.item))
                .concatMap(item -> {
                    CoreItem singleItem = new CoreItem();
                    // new String makes a separate copy of each data-source value for the item;
                    // menu_name is stored in the extra map so later code can tell which menu
                    // requested the story.
                    singleItem.setDatasource_source(new String(dataSource.getSource()));
                    singleItem.setDatasource_url(new String(dataSource.getBaseUrl()));
                    singleItem.setDatasource_name(new String(dataSource.getName()));
                    singleItem.setAd_tag(new String(dataSource.getAdTag()));
                    singleItem.getExtra().put("menu_name", menuName);
                    singleItem.setShouldGetVideos(false);

                    String linkUrl = new String();

                    // link may be a list or a plain string; for a list only element 0 is kept, and
                    // any other shape leaves the canonical URL empty.
                    if(item.link instanceof ArrayList){
                        ArrayList<String> linkMap = (ArrayList)item.link;
                        linkUrl = linkMap.get(0);
                    }
                    if(item.link instanceof String){
                        linkUrl = (String)item.link;
                    }
                    singleItem.setCanonical_url(linkUrl);

                    String fullText = new String();
                    if(item.description != null){
                        fullText = item.description;
                    }

                    // The dateline is prefixed with a space, e.g. dateline "CITY" and description
                    // "Rain falls" give "CITY Rain falls"; with no description the text is "CITY "
                    // with a trailing space.
                    if(item.datelines != null){
                        fullText = item.datelines.dateline + " " + fullText;
                    }

                    singleItem.setFull_text(fullText);

                    String title = new String();
                    if(item.title != null){
                        title = item.title;
                    }
                    singleItem.setTitle(title);

                    String pubDateText = new String();
                    // pubDate is passed through unparsed, including null when the feed omits it.
                    pubDateText = item.pubDate;
                    singleItem.setPub_date(pubDateText);

                    String storyId = new String();
                    if(item.storyId != null ){
                        storyId = item.storyId;
                    }
                    singleItem.setGuid(storyId);

                    // Classification uses both the item and the data source type, so the same item
                    // can be a photo gallery under one source and a video under another.
                    singleItem.setItem_class(getCoreItemType(item, dataSource));

                    CoreImage coreImage = new CoreImage();
                    String thumbnailUrl = "";
                    // The enclosure URL is taken first, and a media thumbnail, when present,
                    // overwrites it; from a thumbnail list only the first entry's "@url" is used.
                    if(item.enclosure != null){
                        thumbnailUrl = item.enclosure.url;
                    }
                    if(item.mediaThumbnail != null){
                        if(item.mediaThumbnail instanceof  ArrayList) {
                            ArrayList<LinkedTreeMap<String, String>> imageList = (ArrayList<LinkedTreeMap<String, String>>) item.mediaThumbnail;
                            thumbnailUrl = imageList.get(0).get("@url");
                        }
                        else{
                            LinkedTreeMap<String, String> imageItem = (LinkedTreeMap<String, String>) item.mediaThumbnail;
                            thumbnailUrl = imageItem.get("@url");
                        }
                    }
                        coreImage.setUrl(thumbnailUrl);

                    // Every item starts with exactly one image in its list, even if thumbnailUrl
                    // is still the empty string.
                    ArrayList<CoreImage> coreImageList = new ArrayList<CoreImage>();
                    coreImageList.add(coreImage);
                    singleItem.setImages(coreImageList);

                    String authorText = new String();
                    if (item.source != null){
                        authorText = item.source.text;
                    }
                    singleItem.setAuthor(authorText);

                    // When body images exist, this new list replaces the thumbnail list set above
                    // rather than adding to it; each image gets its "wn:filename" and, if present,
                    // the "#cdata-section" text of its caption.
                    if(item.bodyImages != null){
                        ArrayList<CoreImage> imageList = new ArrayList<>();
                        if(item.bodyImages.bodyImage instanceof ArrayList){
                            ArrayList<LinkedTreeMap<String, Object>> worldnowImageList = (ArrayList<LinkedTreeMap<String, Object>>) item.bodyImages.bodyImage;
                            for(int x=0; x<((ArrayList)item.bodyImages.bodyImage).size(); x++){
                                CoreImage singleImage = new CoreImage();
                                singleImage.setUrl(new String((String)worldnowImageList.get(x).get("wn:filename")));
                                if(worldnowImageList.get(x).get("wn:caption") != null) {
                                    LinkedTreeMap<String, Object> caption = (LinkedTreeMap<String, Object>)worldnowImageList.get(x).get("wn:caption");
                                    String cdataCaption =  (String)caption.get("#cdata-section");

                                    singleImage.setCaption(new String(cdataCaption));
                                }
                                imageList.add(singleImage);
                            }
                        }
                        else{
                            CoreImage singleImage = new CoreImage();
                            LinkedTreeMap<String, Object> worldnowImage = (LinkedTreeMap<String, Object>) item.bodyImages.bodyImage;

                            singleImage.setUrl(new String((String)worldnowImage.get("wn:filename")));
                            if(worldnowImage.get("wn:caption") != null) {
                                LinkedTreeMap<String, Object> caption = (LinkedTreeMap<String, Object>)worldnowImage.get("wn:caption");
                                String cdataCaption =  (String)caption.get("#cdata-section");

                                singleImage.setCaption(new String(cdataCaption));
                            }
                            imageList.add(singleImage);
                        }
                        singleItem.setImages(imageList);
                    }

                    // Setting shouldGetImages only for items with a story id ties into getImages,
                    // which substitutes the guid into the gallery URL.
                    if(item.storyId != null) {
                        singleItem.setGuid(new String(item.storyId));
                        singleItem.setShouldGetImages(true);
                    }

                    // Surfaceable features produce exactly one video per item; in the list case
                    // each feature with an "item" overwrites videoUrl, so the last such feature
                    // wins.
                    if(item.surfaceable != null){
                        String videoUrl = null;
                        if(item.surfaceable.features instanceof ArrayList){
                            ArrayList<LinkedTreeMap<String, LinkedTreeMap>> videoList = (ArrayList<LinkedTreeMap<String, LinkedTreeMap>>)item.surfaceable.features;
                            for(int x=0; x<videoList.size(); x++){
                                if(videoList.get(x).get("item") != null){
                                    LinkedTreeMap<String, LinkedTreeMap> videoItem = videoList.get(x).get("item");
                                    LinkedTreeMap<String, Object> mediaItem = videoItem.get("media:group");

                                    // Inside media:group, media:content is either a list, where
                                    // element 0's "@url" is taken, or a single map.
                                    if(mediaItem.get("media:content") instanceof ArrayList){
                                        ArrayList<LinkedTreeMap<String, String>> mediaContent = (ArrayList<LinkedTreeMap<String, String>>)mediaItem.get("media:content");
                                        videoUrl = new String(mediaContent.get(0).get("@url"));
                                    }
                                    else{
                                        LinkedTreeMap<String, String> mediaContent = (LinkedTreeMap<String, String>)mediaItem.get("media:content");
                                        videoUrl = new String(mediaContent.get("@url"));
                                    }
                                }
                            }
                        }
                        else{
                            LinkedTreeMap<String, LinkedTreeMap> videoItem = (LinkedTreeMap<String, LinkedTreeMap>)item.surfaceable.features;
                            if(videoItem.get("item") != null) {
                                LinkedTreeMap<String, LinkedTreeMap> mediaItemContainer = videoItem.get("item");
                                LinkedTreeMap<String, Object> mediaItem = mediaItemContainer.get("media:group");

                                if(mediaItem.get("media:content") instanceof ArrayList){
                                    ArrayList<LinkedTreeMap<String, String>> mediaContent = (ArrayList<LinkedTreeMap<String, String>>)mediaItem.get("media:content");
                                    videoUrl = new String(mediaContent.get(0).get("@url"));
                                }
                                else{
                                    LinkedTreeMap<String, String> mediaContent = (LinkedTreeMap<String, String>)mediaItem.get("media:content");
                                    videoUrl = new String(mediaContent.get("@url"));
                                }
                            }
                        }

                        // The video is added even when no feature carried an "item", in which case
                        // its URL stays null.
                        CoreVideo video = new CoreVideo();
                        video.setUrl(videoUrl);
                        singleItem.getVideos().add(video);
                    }
                    // This runs independently of the surfaceable block, so an item having both can
                    // end up with two videos; only content whose "@type" is exactly "video/mp4" is
                    // added.
                    if(item.mediaGroup != null){
                        CoreVideo video = new CoreVideo();
                        if(item.mediaGroup.mediaContent instanceof  ArrayList){
                            ArrayList<LinkedTreeMap<String, String>> videos = (ArrayList<LinkedTreeMap<String, String>>)item.mediaGroup.mediaContent;
                                // Only the first mp4 rendition is used
                                for(LinkedTreeMap<String, String> mediaItem : videos){
                                    if(mediaItem.get("@type").equals("video/mp4")){
                                        video.setUrl(mediaItem.get("@url"));
                                        singleItem.getVideos().add(video);
                                        break;
                                    }
                                }
                        }
                        else{
                            // For a single media:content map, nothing is added unless its type is
                            // "video/mp4".
                            LinkedTreeMap<String, String> mediaItem = (LinkedTreeMap<String, String>) item.mediaGroup.mediaContent;
                            if(mediaItem.get("@type").equals("video/mp4")){
                                video.setUrl(mediaItem.get("@url"));
                                singleItem.getVideos().add(video);
                            }
                        }
                    }
                    return Observable.just(singleItem);
                })
                .toList();
        return stories;
    }

    /**
     * Needs coreItem's guid to be set, since it is substituted into the gallery URL; emits one
     * list per URI emitted by the data-source map, with items in gallery order.
     */
    @Override
    public Observable<List<CoreImage>> getImages(CoreItem coreItem) {

        return getWorldNowGalleryUri(coreItem)
                .concatMap(worldNowUri -> {
                    Observable<GalleryRssNewsResult> worldNowResult;
                    try {
                        worldNowResult = getWorldNowGalleryImages("http://" + worldNowUri.getEncodedAuthority() + worldNowUri.getPath() + "/", Utils.getPathMap(Utils.splitQuery(new URL(worldNowUri.toString()))));
                    } catch (UnsupportedEncodingException e) {
                        // Parsing failures become an error Observable, so subscribers get onError
                        // instead of a thrown exception.
                        worldNowResult = Observable.error(e);
                        e.printStackTrace();
                    } catch (MalformedURLException e) {
                        worldNowResult = Observable.error(e);
                        e.printStackTrace();
                    }
                    return worldNowResult;
                })
                .concatMap(galleryRssNewsResult -> {
                    Observable<List<CoreImage>> imageList;
                    ArrayList<CoreImage> images = new ArrayList<CoreImage>();
                    // A gallery with no items yields an empty list rather than an error.
                    if(galleryRssNewsResult.rss.channel.item == null){
                        imageList = Observable.just(images);
                    }
                    else{
                        // With several channel items, only the first one holding "wn:images" is
                        // read; images in later items are ignored.
                        if(galleryRssNewsResult.rss.channel.item instanceof ArrayList) {
                            ArrayList<LinkedTreeMap<String, Object>> imgGalleryMap = (ArrayList<LinkedTreeMap<String, Object>>) galleryRssNewsResult.rss.channel.item;
                            LinkedTreeMap<String, Object> worldNowGalleryImages = null;
                            for (int x = 0; x < imgGalleryMap.size(); x++) {
                                if (imgGalleryMap.get(x).get("wn:images") != null) {
                                    worldNowGalleryImages = (LinkedTreeMap<String, Object>) imgGalleryMap.get(x).get("wn:images");
                                    break;
                                }
                            }

                            // Items without any "wn:images" also produce an empty list.
                            if(worldNowGalleryImages == null){
                                return Observable.just(images);
                            }

                            if (worldNowGalleryImages.get("wn:image") instanceof ArrayList) {
                                ArrayList<LinkedTreeMap<String, String>> galleryImageList = (ArrayList<LinkedTreeMap<String, String>>) worldNowGalleryImages.get("wn:image");
                                for (int x = 0; x < galleryImageList.size(); x++) {
                                    CoreImage singleImage = new CoreImage();
                                    try {
                                        // URL and caption are URL-decoded as UTF-8; a missing
                                        // caption becomes "", and an image whose decoding throws
                                        // is skipped while the rest are kept.
                                        singleImage.setUrl(new String(URLDecoder.decode(galleryImageList.get(x).get("wn:url"), "UTF-8")));
                                        String caption = galleryImageList.get(x).get("wn:caption") == null ? new String("") : new String(URLDecoder.decode(galleryImageList.get(x).get("wn:caption"), "UTF-8"));

                                        singleImage.setCaption(caption);
                                        images.add(singleImage);
                                    } catch (UnsupportedEncodingException encodingException) {
                                        encodingException.printStackTrace();
                                    }
                                }
                            } else {
                                LinkedTreeMap<String, String> galleryImage = (LinkedTreeMap<String, String>) worldNowGalleryImages.get("wn:image");
                                CoreImage singleImage = new CoreImage();
                                try {
                                    singleImage.setUrl(new String(URLDecoder.decode(galleryImage.get("wn:url"), "UTF-8")));
                                    String caption = galleryImage.get("wn:caption") == null ? new String("") : new String(URLDecoder.decode(galleryImage.get("wn:caption"), "UTF-8"));

                                    singleImage.setCaption(caption);
                                    images.add(singleImage);
                                } catch (UnsupportedEncodingException encodingException) {
                                    encodingException.printStackTrace();
                                }
                            }
                        }
                        else{
                            // A single channel item arrives as a map rather than a list, and its
                            // "wn:images" is read directly; the parsing that follows matches the
                            // list branch.
                            LinkedTreeMap<String, Object> worldNowGalleryImages = ((LinkedTreeMap<String, LinkedTreeMap>) galleryRssNewsResult.rss.channel.item).get("wn:images");

                            if(worldNowGalleryImages == null){
                                return Observable.just(images);
                            }

                            if (worldNowGalleryImages.get("wn:image") instanceof ArrayList) {
                                ArrayList<LinkedTreeMap<String, String>> galleryImageList = (ArrayList<LinkedTreeMap<String, String>>) worldNowGalleryImages.get("wn:image");
                                for (int x = 0; x < galleryImageList.size(); x++) {
                                    CoreImage singleImage = new CoreImage();
                                    try {
                                        singleImage.setUrl(new String(URLDecoder.decode(galleryImageList.get(x).get("wn:url"), "UTF-8")));
                                        String caption = galleryImageList.get(x).get("wn:caption") == null ? new String("") : new String(URLDecoder.decode(galleryImageList.get(x).get("wn:caption"), "UTF-8"));

                                        singleImage.setCaption(caption);
                                        images.add(singleImage);
                                    } catch (UnsupportedEncodingException encodingException) {
                                        encodingException.printStackTrace();
                                    }
                                }
                            } else {
                                LinkedTreeMap<String, String> galleryImage = (LinkedTreeMap<String, String>) worldNowGalleryImages.get("wn:image");
                                CoreImage singleImage = new CoreImage();
                                try {
                                    singleImage.setUrl(new String(URLDecoder.decode(galleryImage.get("wn:url"), "UTF-8")));
                                    String caption = galleryImage.get("wn:caption") == null ? new String("") : new String(URLDecoder.decode(galleryImage.get("wn:caption"), "UTF-8"));

                                    singleImage.setCaption(caption);
                                    images.add(singleImage);
                                } catch (UnsupportedEncodingException encodingException) {
                                    encodingException.printStackTrace();
                                }
                            }
                        }
                        // All images collected from the chosen item are emitted together as one
                        // list.
                        imageList = Observable.just(images);
                    }



                    return imageList;
                });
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
        return "worldnow";
    }

    /**
     * Copies the app mode and the three configuration URLs into the mappingManagerConfig declared
     * in CoreAPIMapper, then returns a fresh mapper; getWorldNowGalleryUri reads that same config
     * when it calls MappingManager.getInstance.
     */
    @Override
    public CoreAPIMapper newInstance(MappingManagerConfig mappingConfig) {
        mappingManagerConfig.setAppMode(mappingConfig.getAppMode());
        mappingManagerConfig.setBrightcoveTokenUrl(mappingConfig.getBrightcoveTokenUrl());
        mappingManagerConfig.setJsonConfigUrl(mappingConfig.getJsonConfigUrl());
        mappingManagerConfig.setKillswitchUrl(mappingConfig.getKillswitchUrl());

        return new WorldNowAPIMapper();
    }

    @Override
    public String getCountParameter() {
        // The query parameter that takes the count, as in "num-results=20".
        return "num-results";
    }

    /**
     * Checks run in a fixed order and the first match returns: a "photo_json_feed" source gives
     * photo_gallery, then any surfaceable or media group gives video, then featureType
     * "utilityblock" gives none, otherwise story.
     */
    private String getCoreItemType(Item item, DataSourceModel.DataSource dataSource){
        String itemType = new String();
        if(dataSource.getType().equals("photo_json_feed")){
            itemType = CoreType.photo_gallery.toString();
            return itemType;
        }

        if(item.surfaceable != null || item.mediaGroup != null){
            itemType = CoreType.video.toString();
            return itemType;
        }
        // Reached only by items that are neither photo-feed nor video items; one without a
        // featureType is a story.
        if("utilityblock".equals(item.featureType)){
            itemType = CoreType.none.toString();
            return itemType;
        }

        itemType = CoreType.story.toString();
        return itemType;
    }

    /**
     * Maps each data-source map emitted by MappingManager to a gallery Uri, so no URL exists until
     * that Observable emits.
     */
    private Observable<Uri> getWorldNowGalleryUri(CoreItem coreItem){
        Observable<Uri> uri = MappingManager.getInstance(mappingManagerConfig).getDataSourceMap().map(new Func1<Map, Uri>() {
            @Override
            public Uri call(Map galleryMap) {
                // Expects a "gallery_photos" entry in the data-source map; its base URL is the
                // template that receives the item's guid.
                DataSourceModel.DataSource dataSource = (DataSourceModel.DataSource) galleryMap.get("gallery_photos");
                String url = new String(dataSource.getBaseUrl());
                // "00000" is the placeholder for the story id in the gallery url
                url = url.replace("00000", coreItem.getGuid());

                return Uri.parse(url);
            }
        });
        return uri;
    }

    /**
     * Builds the same client setup as getStories (logging, five-minute timeouts, lenient Gson) but
     * points Retrofit at the gallery endpoint and calls getImages with the given query map.
     */
    private Observable<GalleryRssNewsResult> getWorldNowGalleryImages(String endPoint, Map<String, String> queryMap){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(CoreAPIMapper.loggingLevel());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        httpClient.writeTimeout(5, TimeUnit.MINUTES);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        WorldNowRestApi worldNowRestApi = retrofit.create(WorldNowRestApi.class);

        return worldNowRestApi.getImages(queryMap);
    }
}
