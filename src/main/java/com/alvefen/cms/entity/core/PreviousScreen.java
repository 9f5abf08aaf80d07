/*
 * Wraps one String naming the previous screen. It can be built through newInstance or the public
 * constructor alike, and changed through its setter.
 */
package com.alvefen.cms.entity.core;

public class PreviousScreen
{
  private String previousScreen;

  public static PreviousScreen newInstance(String previousScreen)
  {
    return new PreviousScreen(previousScreen);
  }

  public PreviousScreen(String previousScreen)
  {
    this.previousScreen = previousScreen;
  }

  public String getPreviousScreen()
  {
    return previousScreen;
  }

  public void setPreviousScreen(String previousScreen)
  {
    this.previousScreen = previousScreen;
  }
}
