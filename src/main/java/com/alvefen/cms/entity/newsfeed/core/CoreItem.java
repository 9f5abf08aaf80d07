package com.alvefen.cms.entity.newsfeed.core;

import com.alvefen.cms.analytics.TrackDatasourceDataProvider;
import com.alvefen.cms.analytics.TrackStoryDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nativo.sdk.NativoAdData;

public class CoreItem implements Cloneable, TrackDatasourceDataProvider, TrackStoryDataProvider
{
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors below.
	 */
	String                          title;
	String                          link;
	String                          summary;
	String                          item_class;
	String                          guid;
	CoreProvider                    provider;
	String                          dateline;
	String                          author;
	String                          pub_date;
	String                          last_edit_date;
	String                          full_text;
	String                          copyright;
	String                          meta_description;
	String                          primary_category;
	List<CoreRelatedContent>        related_content;
	List<String>                    tags;
	/**
	 * images and videos start as empty lists, so a new item returns an empty list rather than null
	 * until a setter replaces it.
	 */
	List<CoreImage>                 images              = new ArrayList <CoreImage>();
	List<CoreVideo>                 videos              = new ArrayList <CoreVideo>();
	/**
	 * Both start false and are boxed Boolean, so a caller unboxing the getter's result gets false
	 * until a setter changes it.
	 */
	Boolean                         shouldGetVideos     = new Boolean(false);
	Boolean                         shouldGetImages     = new Boolean(false);
	String                          contentDescription;
	/**
	 * Starts as an empty HashMap. setExtra stores whatever map is passed, null included, and
	 * getExtra returns that same map for the caller to change in place.
	 */
	Map<String,String>              extra               = new HashMap <String,String>();
	String                          content_updated;
	/**
	 * Primitive, so it defaults to false and can never be null.
	 */
	boolean                         premiumArticle;
	List<String>                    topics;
	List<String>                    highLights;
	/**
	 * Sub-items are CoreItem themselves, so items can nest; nothing here limits the depth.
	 */
	List<CoreItem>                  subItems;
	String                          djangoId;
	String                          datasource_url;
	String                          datasource_name;
	String                          ad_tag;
	String                          analytics_category;
	String                          datasource_source;
	String                          canonical_url;
	NativoAdData                    nativoAdData;
	String 				 			                    adProviderUrl;

	// These methods driven by TrackDatasourceDataProvider interface
	@Override
	public String getDatasourceTitle()
	{
		// The datasource title and the page title both return the item's own title.
		return this.title;
	}

	@Override
	public String getDatasourceIdentifier()
	{
		// Always returns null, even when datasource_url or datasource_name is set.
		return null;
	}

	// These methods driven by TrackStoryDataProvider Interface
	@Override
	public String getPageTitle()
	{
		return title;
	}

  @Override
  public String getCategoriesString()
  {
    return primary_category;
  }

  @Override
  public String getContentId()
  {
    return getGuid();
  }

  @Override
  public String getPublishDate()
  {
    return getPub_date();
  }

  @Override
  public String getUpdateDate()
  {
    return getLast_edit_date();
  }

  @Override
  public String getPageAuthor()
  {
    return getAuthor();
  }

  @Override
  public String getContentVendor()
  {
    return getCopyright();
  }

  @Override
  public List<String> getContentKeywords()
  {
    return getTags();
  }

  /**
   * This and every following video and content-type method return null, so tracking gets no video
   * fields from an item.
   */
  @Override
  public String getVideoSource()
  {
    return null;
  }

  @Override
  public String getVideoId()
  {
    return null;
  }

  @Override
  public List<String> getVideoData()
  {
    return null;
  }

  @Override
  public String getContentType()
  {
    return null;
  }

  @Override
  public String getVideoTitle()
  {
    return null;
  }

  @Override
  public String getVideoPage()
  {
    return null;
  }

  @Override
  public String getVideoKeywords()
  {
    return null;
  }

  /**
   * Leaves every field at its declared default.
   */
  public CoreItem()
  {

  }

  /**
   * Sets only title and full_text; everything else keeps its default.
   */
  public CoreItem(String title,
                  String fullText)
  {
    this.title     = title;
    this.full_text = fullText;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getLink()
  {
    return link;
  }

  public void setLink(String link)
  {
    this.link = link;
  }

  public String getSummary()
  {
    return summary;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getItem_class()
  {
    return item_class;
  }

  public void setItem_class(String item_class)
  {
    this.item_class = item_class;
  }

  public String getCanonical_url()
  {
    return canonical_url;
  }

  public void setCanonical_url(String canonical_url)
  {
    this.canonical_url = canonical_url;
  }

  public String getGuid()
  {
    return guid;
  }

  public void setGuid(String guid)
  {
    this.guid = guid;
  }

  public CoreProvider getProvider()
  {
    return provider;
  }

  public void setProvider(CoreProvider provider)
  {
    this.provider = provider;
  }

  public String getDateline()
  {
    return dateline;
  }

  public void setDateline(String dateline)
  {
    this.dateline = dateline;
  }

  public String getAuthor()
  {
    return author;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public String getPub_date()
  {
    return pub_date;
  }

  public void setPub_date(String pub_date)
  {
    this.pub_date = pub_date;
  }

  public String getLast_edit_date()
  {
    return last_edit_date;
  }

  public void setLast_edit_date(String last_edit_date)
  {
    this.last_edit_date = last_edit_date;
  }

  public String getFull_text()
  {
    return full_text;
  }

  public void setFull_text(String full_text)
  {
    this.full_text = full_text;
  }

  public String getCopyright()
  {
    return copyright;
  }

  public void setCopyright(String copyright)
  {
    this.copyright = copyright;
  }

  public String getMeta_description()
  {
    return meta_description;
  }

  public void setMeta_description(String meta_description)
  {
    this.meta_description = meta_description;
  }

  public String getPrimary_category()
  {
    return primary_category;
  }

  public void setPrimary_category(String primary_category)
  {
    this.primary_category = primary_category;
  }

  public List<CoreRelatedContent> getRelated_content()
  {
    return related_content;
  }

  public void setRelated_content(List<CoreRelatedContent> related_content)
  {
    this.related_content = related_content;
  }

  public List<String> getTags()
  {
    return tags;
  }

  public void setTags(List<String> tags)
  {
    this.tags = tags;
  }

  /**
   * Returns the live list, so changes the caller makes go straight into this item.
   */
  public List<CoreImage> getImages()
  {
    return images;
  }

  /**
   * Copies into a new ArrayList, so later changes to the argument don't reach this item. The
   * argument must not be null, because the ArrayList copy constructor throws on null.
   */
  public void setImages(List<CoreImage> images)
  {
    this.images = new ArrayList<CoreImage>(images);
  }

  public List<CoreVideo> getVideos()
  {
    return videos;
  }

  /**
   * Also copies, but unlike setImages it accepts null and stores null, after which getVideos
   * returns null instead of a list.
   */
  public void setVideos(List<CoreVideo> videos)
  {
    this.videos = videos != null ? new ArrayList<CoreVideo>(videos) : null;
  }

  public String getContent_updated()
  {
    return content_updated;
  }

  public void setContent_updated(String content_updated)
  {
    this.content_updated = content_updated;
  }

  public boolean isPremiumArticle()
  {
    return premiumArticle;
  }

  public void setPremiumArticle(boolean premiumArticle)
  {
    this.premiumArticle = premiumArticle;
  }

  public List<String> getTopics()
  {
    return topics;
  }

  public void setTopics(List<String> topics)
  {
    this.topics = topics;
  }

  public List<String> getHighLights()
  {
    return highLights;
  }

  public void setHighLights(List<String> highLights)
  {
    this.highLights = highLights;
  }

  public List<CoreItem> getSubItems()
  {
    return subItems;
  }

  public void setSubItems(List<CoreItem> subItems)
  {
    this.subItems = subItems;
  }

  public String getDjangoId()
  {
    return djangoId;
  }

  public void setDjangoId(String djangoId)
  {
    this.djangoId = djangoId;
  }

  public Boolean getShouldGetVideos()
  {
    return shouldGetVideos;
  }

  /**
   * Unboxes the argument, so passing null throws NullPointerException. A non-null value is
   * rewrapped in a fresh Boolean.
   */
  public void setShouldGetVideos(Boolean shouldGetVideos)
  {
    this.shouldGetVideos = new Boolean(shouldGetVideos.booleanValue());
  }

  public Boolean getShouldGetImages()
  {
    return shouldGetImages;
  }

  /**
   * Same unboxing rule as setShouldGetVideos: null input throws.
   */
  public void setShouldGetImages(Boolean shouldGetImages)
  {
    this.shouldGetImages = new Boolean(shouldGetImages.booleanValue());
  }

  public String getDatasource_url()
  {
    return datasource_url;
  }

  public void setDatasource_url(String datasource_url)
  {
    this.datasource_url = datasource_url;
  }

  public String getDatasource_name()
  {
    return datasource_name;
  }

  public void setDatasource_name(String datasource_name)
  {
    this.datasource_name = datasource_name;
  }

  public String getAd_tag()
  {
    return ad_tag;
  }

  public void setAd_tag(String ad_tag)
  {
    this.ad_tag = ad_tag;
  }

  public String getAnalytics_category()
  {
    return analytics_category;
  }

  public void setAnalytics_category(String analytics_category)
  {
    this.analytics_category = analytics_category;
  }

  public String getDatasource_source()
  {
    return datasource_source;
  }

  public void setDatasource_source(String datasource_source)
  {
    this.datasource_source = datasource_source;
  }

  public Map<String,String> getExtra()
  {
    return extra;
  }

  public void setExtra(Map<String,String> extra)
  {
    this.extra = extra;
  }

  public String getContentDescription()
  {
    return contentDescription;
  }

  public void setContentDescription(String contentDescription)
  {
    this.contentDescription = contentDescription;
  }

  /**
   * Shallow copy via Object.clone. The clone shares every list, the extra map, the provider and
   * the ad data with the original, so changing one's list contents changes the other's.
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

  /**
   * True only when this item has a non-null guid and the other object is a CoreItem with an equal
   * guid. For example, two items with guid "a" are equal, while two items without a guid are never
   * equal.
   */
  @Override
  public boolean equals(final Object obj)
  {
    if (obj instanceof CoreItem
        && guid != null
        && guid.equals(((CoreItem)obj).getGuid()))
    {
      return true;
    }

    return false;
  }

  /**
   * Follows equals: the guid's hash, or the identity hash for an item without a guid.
   */
  @Override
  public int hashCode()
  {
    return guid != null ? guid.hashCode() : super.hashCode();
  }

  /**
   * Ad data object from the imported SDK, stored and returned as given.
   */
  public NativoAdData getNativoAdData()
  {
    return nativoAdData;
  }

  public void setNativoAdData(NativoAdData nativoAdData)
  {
    this.nativoAdData = nativoAdData;
  }

  public String getAdProviderUrl()
  {
    return adProviderUrl;
  }

  public void setAdProviderUrl(String adProviderUrl)
  {
    this.adProviderUrl = adProviderUrl;
  }


}
