package com.alvefen.cms.entity.killswitch;

/**
 * The kill-switch settings (version.json).
 */
public class KillSwitchResult {
}
