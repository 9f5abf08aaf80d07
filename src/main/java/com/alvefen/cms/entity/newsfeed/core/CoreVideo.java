/*
 * Holds one video's title, a CoreImage, a modified date, url, provider id, category and caption
 * url as package-private fields with matching getters and setters. Nothing is validated or copied,
 * and every field starts null.
 */
package com.alvefen.cms.entity.newsfeed.core;

public class CoreVideo
{
	String title;
	CoreImage image;
	/**
	 * Kept as a String, so no date parsing or format check happens here.
	 */
	String modified_date;
	String url;
	String provider_id;
	String category;
	String captionUrl;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public CoreImage getImage()
	{
		return image;
	}

	public void setImage(CoreImage image)
	{
		this.image = image;
	}

	public String getModified_date()
	{
		return modified_date;
	}

	public void setModified_date(String modified_date)
	{
		this.modified_date = modified_date;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getProvider_id()
	{
		return provider_id;
	}

	public void setProvider_id(String provider_id)
	{
		this.provider_id = provider_id;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getCaptionUrl()
	{
		return captionUrl;
	}

	public void setCaptionUrl(String captionUrl)
	{
		this.captionUrl = captionUrl;
	}
	
	


}
