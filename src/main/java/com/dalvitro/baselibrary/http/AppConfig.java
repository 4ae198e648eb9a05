/*
 * Holds the base URLs for weather lookups: two Baidu map weather API roots, one domestic and one
 * abroad, and two full QWeather current-weather endpoints, one of them on the devapi host.
 */
package com.dalvitro.baselibrary.http;

/**
 * 常量
 */
public class AppConfig {
    /**
     * API 域名
     */
    public static final String BASE_URL_BAIDU = "https://api.map.baidu.com/weather/v1/";
    public static final String BASE_URL_BAIDU_ABROAD = "https://api.map.baidu.com/weather_abroad/v1/";
    public static final String BASE_URL_HEFENG = "https://api.qweather.com/v7/weather/now";
    public static final String BASE_URL_HEFENG_FREE = "https://devapi.qweather.com/v7/grid-weather/now";


    public static final String getWeatherInfo = "";


    private static final boolean isProPermission = false;

}
