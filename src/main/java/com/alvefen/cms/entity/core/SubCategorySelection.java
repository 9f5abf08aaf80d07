/*
 * Pairs an untyped selector Object with a LinkedList of CoreItem, created through newInstance
 * since the constructor is private. Both fields stay writable through setters.
 */
package com.alvefen.cms.entity.core;

import com.alvefen.cms.entity.newsfeed.core.CoreItem;

import java.util.LinkedList;

public class SubCategorySelection
{
  /**
   * Typed as Object, so any value fits; readers must cast it to whatever type was stored.
   */
  private Object               selector;
  private LinkedList<CoreItem> newsItems;

  public Object getSelector()
  {
    return selector;
  }

  public void setSelector(Object selector)
  {
    this.selector = selector;
  }

  /**
   * Stores both references unchanged, so the list stays shared with the caller.
   */
  private SubCategorySelection(Object selector,
                               LinkedList<CoreItem> newsItems)
  {
    this.newsItems = newsItems;
    this.selector  = selector;
  }

  public static SubCategorySelection newInstance(Object selector,
                                                 LinkedList<CoreItem> newsItems)
  {
    return new SubCategorySelection(selector,
                                    newsItems);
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
