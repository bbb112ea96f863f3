package ru.jalvetix.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.jalvetix.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 247;
  public static final String VERSION_NAME = "2.6.7";
  public static final String CHAT_ID = "YOUR_CHAT_ID";
  public static final String URL = "https://app2.service.example/";
  public static final String CHAT_DEPARTMENT_ID = "YOUR_CHAT_DEPARTMENT_ID";
  public static final String APP_METRICA_API_KEY = "00000000-0000-0000-0000-000000000000";
  public static final boolean ALWAYS_SHOW_WARNING_CITY = true;
  public static final String[] WARNING_CITY_ID = new String[]{"81", "60", "56", "85", "133", "64", "114", "97", "58",
          "48", "120", "74", "41", "101", "kurgan", "95", "136", "moscow", "43", "78", "61", "27", "138", "147", "103",
          "77", "23", "135", "49", "110", "97", "137", "139", "54", "62", "143", "102", "65"};
  public static final String[] WARNING_CATEGORY_ID = new String[]{"9", "11", "12", "13", "14", "15", "30", "32", "33",
          "26", "8"};
}
