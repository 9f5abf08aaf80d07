/*
 * Pairs one CoreItem with a DataSourceModel, a category and an ad tag, built through the static
 * newInstance factory because the constructor is private. Every field stays writable through its
 * setter afterward. Nothing is validated, so null may appear in any field.
 */
package com.alvefen.cms.entity.core;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;

public class PhotoSelection
{
  private CoreItem coreItem;
  private DataSourceModel dataSourceModel;

  private String category;
  private String adTag;

  /**
   * Keeps the caller's references as given, so changes made elsewhere to the CoreItem or
   * DataSourceModel show through this object.
   */
  private PhotoSelection(CoreItem coreItem,
                         DataSourceModel dataSourceModel,
                         String category,
                         String adTag)
  {
    this.coreItem         = coreItem;
    this.dataSourceModel  = dataSourceModel;
    this.category         = category;
    this.adTag            = adTag;
  }

  /**
   * The only way to create an instance from outside. Arguments pass straight through in the same
   * order.
   */
  public static PhotoSelection newInstance(CoreItem coreItem,
                                           DataSourceModel dataSourceModel,
                                           String category,
                                           String adTag)
  {
    return new PhotoSelection(coreItem,
                              dataSourceModel,
                              category,
                              adTag);
  }

  public CoreItem getCoreItem()
  {
    return coreItem;
  }

  public void setCoreItem(CoreItem coreItem)
  {
    this.coreItem = coreItem;
  }

  public DataSourceModel getDataSourceModel()
  {
    return dataSourceModel;
  }

  public void setDataSourceModel(DataSourceModel dataSourceModel)
  {
    this.dataSourceModel = dataSourceModel;
  }

  public String getCategory()
  {
    return category;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  public String getAdTag()
  {
    return adTag;
  }

  public void setAdTag(String adTag)
  {
    this.adTag = adTag;
  }
}
