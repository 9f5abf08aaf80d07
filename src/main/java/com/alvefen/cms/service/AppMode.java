/*
 * Debug or production; CoreAPIMapper logs full HTTP bodies only in DEBUG.
 */
package com.alvefen.cms.service;

public enum AppMode {
    DEBUG,
    PRODUCTION
}
