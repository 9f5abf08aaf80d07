/*
 * Mirrors the nested JSON of a current-conditions response for Gson: current readings, the city,
 * and daily sun times. Every reading inside CurrentConditions is a String, and SerializedName
 * annotations bridge keys that are not valid or not matching Java names.
 */
package com.alvefen.cms.entity.weather;

import com.google.gson.annotations.SerializedName;

public class WeathervayneData {

    public CurrentConditions current_conditions;
    /**
     * Reads the capitalised key "City"; without the annotation Gson would look for "city" and
     * leave the field null.
     */
    @SerializedName("City")
    public City city;
    public Daily daily;

    public class CurrentConditions
    {
        public String CityId;
        public String StationIcao;
        public String update_time_utc;
        public String report_time_utc;
        public String SnowDepth;
        public String FeelsLikeF;
        public String FeelsLikeC;
        public String WindChillC;
        public String HeatIndexF;
        public String HeatIndexC;
        /**
         * A Java name cannot begin with a digit, so keys such as "24HourMax" are mapped onto
         * spelled-out field names.
         */
        @SerializedName("24HourMax")
        public String TwentyFourHourMax;
        @SerializedName("24HourMin")
        public String TwentyFourHourMin;
        @SerializedName("6HourMax")
        public String SixHourMax;
        @SerializedName("6HourMin")
        public String SixHourMin;
        @SerializedName("24HourPrecip")
        public String TwentyFourHourPrecip;
        @SerializedName("6HourPrecip")
        public String SixHourPrecip;
        public String ThreeHrPrecip;
        public String WindDirection;
        public String WndDirCardinal;
        public String WndSpdMph;
        public String Pressure;
        public String humidity;
        public String dew_point;
        public String Sky;
        public String Weather;
        public String ReportText;
        public String visibility;
        public String IconCode;
        public String TempC;
        public String TempF;
        public String Ceiling;
        public String Gust;
    }

    public class City
    {
        @SerializedName("Name")
        public String name;
        @SerializedName("StateAbbreviation")
        public String stateAbbreviation;
    }
    public class Daily
    {
        public String update_time_utc;
        /**
         * The daily object keys its first entry as "0"; only that entry is mapped, so further
         * numbered entries are ignored.
         */
        @SerializedName("0")
        public DailyItem zero;
    }

    public class DailyItem
    {
        public String Sunrise;
        public String Sunset;
    }
}
