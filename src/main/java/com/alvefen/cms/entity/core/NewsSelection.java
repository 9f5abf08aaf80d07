/*
 * Holds an int index, a LinkedList of CoreItem, an image flag, an Android View, a category and an
 * ad tag as one mutable value object. Instances come only from newInstance because the constructor
 * is private. Every field also has its own setter, so any holder of the object can change it
 * later. No field is checked or copied, so the list and View passed in stay shared with the
 * caller.
 */
package com.alvefen.cms.entity.core;

import android.view.View;

import com.alvefen.cms.entity.newsfeed.core.CoreItem;

import java.util.LinkedList;

public class NewsSelection
{
  private int                  index;
  /**
   * The caller's own list reference is stored, not a copy. Adding or removing items through
   * getNewsItems changes the list the creator still holds.
   */
  private LinkedList<CoreItem> newsItems;
  private boolean              hasImage;
  private View                 sharedView;
  private String               category;
  private String adTag;

  public String getAdTag()
  {
    return adTag;
  }

  public void setAdTag(String adTag)
  {
    this.adTag = adTag;
  }

  public View getSharedView()
  {
    return sharedView;
  }

  public void setSharedView(View sharedView)
  {
    this.sharedView = sharedView;
  }

  public boolean isHasImage()
  {
    return hasImage;
  }

  public void setHasImage(boolean hasImage)
  {
    this.hasImage = hasImage;
  }

  public String getCategory()
  {
    return category;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  /**
   * Each argument is assigned unchanged. index is not checked against the size of newsItems, and
   * null is accepted for every reference.
   */
  private NewsSelection(int index,
                        LinkedList<CoreItem> newsItems,
                        boolean hasImage,
                        View sharedView,
                        String category,
                        String adTag)
  {
    this.index     = index;
    this.newsItems = newsItems;
    this.hasImage  = hasImage;
    this.sharedView = sharedView;
    this.category = category;
    this.adTag    = adTag;
  }

  public static NewsSelection newInstance(int index,
                                          LinkedList<CoreItem> newsItems,
                                          boolean hasImage,
                                          View sharedView,
                                          String category,
                                          String adTag)
  {
    return new NewsSelection(index,
                             newsItems,
                             hasImage,
                             sharedView,
                             category,
                             adTag);
  }

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public LinkedList<CoreItem> getNewsItems()
  {
    return newsItems;
  }

  public void setNewsItems(LinkedList<CoreItem> newsItems)
  {
    this.newsItems = newsItems;
  }
}
