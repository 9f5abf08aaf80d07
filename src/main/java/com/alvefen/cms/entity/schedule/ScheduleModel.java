package com.alvefen.cms.entity.schedule;

/**
 * The TV schedule.
 */
public class ScheduleModel {
}
