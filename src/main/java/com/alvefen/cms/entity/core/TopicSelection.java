/*
 * Wraps a single topic String set once through newInstance; with only a getter, it stays fixed
 * afterward.
 */
package com.alvefen.cms.entity.core;

public class TopicSelection
{
  private String topic;

  public static TopicSelection newInstance(String topic)
  {
    return new TopicSelection(topic);
  }

  private TopicSelection(String topic)
  {
    this.topic = topic;
  }

  public String getTopic()
  {
    return topic;
  }
}
