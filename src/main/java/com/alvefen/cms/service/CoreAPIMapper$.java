/*
 * Declares an empty public class with no declared members.
 */
package com.alvefen.cms.service;

public class CoreAPIMapper$ {

}
