/*
 * Holds the app secret and app id as mutable static strings, plus a main method that parses a
 * sample JSON reply into a string map with Gson.
 */
package com.telnoza.qinyitong.constant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class AppConstant {

    //通讯秘钥
    public static String APP_SECRET = "YOUR_APP_SECRET";
    //appId
    public static String APPID = "YOUR_APP_ID";

    public static void main(String[] args) {
       String json = "{\n" +
               "    \"data\": 1468993603787,\n" +
               "    \"code\": 100010104,\n" +
               "    \"msg\": \"timestamp过期\"\n" +
               "}";
        // Gson reads the numeric data and code values as strings.
        Map<String,String> map = new Gson().fromJson(json,new TypeToken<Map<String,String>>(){}.getType());
        System.out.println(map);
    }
}
