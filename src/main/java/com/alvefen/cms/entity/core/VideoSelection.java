/*
 * Groups the values for one video: url, title, the isBrightcove flag with brightcoveTokenKey, a
 * breaking-news flag, a caption url and the isLoadedFromStoryLoader flag. Three private
 * constructors, each reached through a matching newInstance overload, differ only in how many
 * trailing values the caller supplies. Values the shorter forms omit get defaults: captionUrl null
 * and the story-loader flag false. After creation, every field can still be changed through a
 * setter.
 */
package com.alvefen.cms.entity.core;

public class VideoSelection
{
  private String  url;
  private String  videoTitle;
  private boolean isBrightcove;
  /**
   * Kept independent of isBrightcove; nothing here ties the key to that flag, so either can be set
   * without the other.
   */
  private String  brightcoveTokenKey;
  private boolean isBreakingNewsVideo;
  /**
   * False unless the seven-argument factory or setLoadedFromStoryLoader sets it.
   */
  private boolean isLoadedFromStoryLoader;
  /**
   * Public, so other code can read or write it directly without getCaptionUrl or setCaptionUrl;
   * both routes reach the same field.
   */
  public  String  captionUrl;

  public boolean isLoadedFromStoryLoader()
  {
    return isLoadedFromStoryLoader;
  }

  public void setLoadedFromStoryLoader(boolean loadedFromStoryLoader)
  {
    isLoadedFromStoryLoader = loadedFromStoryLoader;
  }

  public String getVideoTitle()
  {
    return videoTitle;
  }

  public void setVideoTitle(String videoTitle)
  {
    this.videoTitle = videoTitle;
  }

  public String getBrightcoveTokenKey()
  {
    return brightcoveTokenKey;
  }

  public void setBrightcoveTokenKey(String brightcoveTokenKey)
  {
    this.brightcoveTokenKey = brightcoveTokenKey;
  }

  public String getCaptionUrl()
  {
    return captionUrl;
  }

  public void setCaptionUrl(String captionUrl)
  {
    this.captionUrl = captionUrl;
  }

  /**
   * Five-value form: captionUrl is left at its default null, and the story-loader flag is set
   * false explicitly.
   */
  private VideoSelection(String  url,
                         String  title,
                         boolean isBrightcove,
                         String  brightcoveTokenKey,
                         boolean breakingNewsVideo)
  {
    this.url                     = url;
    videoTitle                   = title;
    this.isBrightcove            = isBrightcove;
    this.brightcoveTokenKey      = brightcoveTokenKey;
    isBreakingNewsVideo          = breakingNewsVideo;
    isLoadedFromStoryLoader      = false;
  }

  /**
   * Adds captionUrl; the story-loader flag is still forced to false.
   */
  private VideoSelection(String  url,
                         String  title,
                         boolean isBrightcove,
                         String  brightcoveTokenKey,
                         boolean breakingNewsVideo,
                         String  captionUrl)
  {
    this.url                     = url;
    videoTitle                   = title;
    this.isBrightcove            = isBrightcove;
    this.brightcoveTokenKey      = brightcoveTokenKey;
    isBreakingNewsVideo          = breakingNewsVideo;
    this.captionUrl              = captionUrl;
    this.isLoadedFromStoryLoader = false;
  }

  /**
   * Full form that sets every field from its arguments, including the story-loader flag.
   */
  private VideoSelection(String  url,
                         String  title,
                         boolean isBrightcove,
                         String  brightcoveTokenKey,
                         boolean breakingNewsVideo,
                         String  captionUrl,
                         boolean loadedFromStoryLoader)
  {
    this.url                     = url;
    videoTitle                   = title;
    this.isBrightcove            = isBrightcove;
    this.brightcoveTokenKey      = brightcoveTokenKey;
    this.isBreakingNewsVideo     = breakingNewsVideo;
    this.captionUrl              = captionUrl;
    this.isLoadedFromStoryLoader = loadedFromStoryLoader;
  }

  /**
   * For example, newInstance(url, title, true, key, false) yields an isBrightcove video whose
   * captionUrl is null and whose isLoadedFromStoryLoader is false.
   */
  public static VideoSelection newInstance(String  url,
                                           String  title,
                                           boolean isBrightcove,
                                           String  brightcoveTokenKey,
                                           boolean breakingNewsVideo)
  {
    return new VideoSelection(url,
                              title,
                              isBrightcove,
                              brightcoveTokenKey,
                              breakingNewsVideo);
  }

  /**
   * Same as the five-value factory plus captionUrl; passing null here gives the same object the
   * shorter form would.
   */
  public static VideoSelection newInstance(String  url,
                                           String  title,
                                           boolean isBrightcove,
                                           String  brightcoveTokenKey,
                                           boolean breakingNewsVideo,
                                           String  captionUrl)
  {
    return new VideoSelection(url,
                              title,
                              isBrightcove,
                              brightcoveTokenKey,
                              breakingNewsVideo,
                              captionUrl);
  }

  /**
   * The only factory that can mark the video as loaded from the story loader at creation.
   */
  public static VideoSelection newInstance(String  url,
                                           String  title,
                                           boolean isBrightcove,
                                           String  brightcoveTokenKey,
                                           boolean breakingNewsVideo,
                                           String  captionUrl,
                                           boolean loadedFromStoryLoader)
  {
    return new VideoSelection(url,
                              title,
                              isBrightcove,
                              brightcoveTokenKey,
                              breakingNewsVideo,
                              captionUrl,
                              loadedFromStoryLoader);
  }

  /**
   * Returns whatever was last given to a constructor or setUrl; no format check is made on it.
   */
  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public boolean isBrightcove()
  {
    return isBrightcove;
  }

  public void setIsBrightcove(boolean isBrightcove)
  {
    this.isBrightcove = isBrightcove;
  }

  public boolean isBreakingNewsVideo()
  {
    return isBreakingNewsVideo;
  }

  public void setIsBreakingNewsVideo(boolean isBreakingNewsVideo)
  {
    this.isBreakingNewsVideo = isBreakingNewsVideo;
  }
}
