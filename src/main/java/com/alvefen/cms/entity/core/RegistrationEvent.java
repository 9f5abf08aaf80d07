/*
 * Carries one email String, set only through newInstance; with just a getter, it cannot change
 * afterward.
 */
package com.alvefen.cms.entity.core;

public class RegistrationEvent
{
  private String email;

  public static RegistrationEvent newInstance(String email)
  {
    return new RegistrationEvent(email);
  }

  private RegistrationEvent(String email)
  {
    this.email = email;
  }

  public String getEmail()
  {
    return email;
  }
}
