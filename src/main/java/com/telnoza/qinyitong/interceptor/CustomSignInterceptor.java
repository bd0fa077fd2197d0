/*
 * Adds a timestamp and an MD5 signature to a request's parameters when the request asks for them.
 * The timestamp is added first, so it becomes part of the signed text. The sign entry itself is
 * added afterwards and is not part of that text.
 */
package com.telnoza.qinyitong.interceptor;

import com.telnoza.qinyitong.constant.AppConstant;
import com.telnoza.qinyitong.utils.MD5;
import com.zhouyou.http.interceptor.BaseDynamicInterceptor;
import com.zhouyou.http.utils.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {

  @Override
  public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap) {
    if (isTimeStamp()) {
      dynamicMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
    }
    if (isSign()) {
      dynamicMap.put("sign", sign(dynamicMap));
    }
    return dynamicMap;
  }

  /**
   * 对参数排序并拼接后进行签名
   *
   * @param dynamicMap 加密参数
   * @return 加密字符串
   */
  private String sign(TreeMap<String, String> dynamicMap) {
    // For url U and params b=2 and a=1, the text is "POSTUa=1&b=2&" followed by the app secret.
    // TreeMap keeps keys sorted, so the text does not depend on the order in which they were put.
    String url = getHttpUrl().url().toString();
    StringBuilder encryptMsgBuilder = new StringBuilder();
    encryptMsgBuilder.append("POST");
    encryptMsgBuilder.append(url);
    for (Map.Entry<String, String> entry : dynamicMap.entrySet()) {
      encryptMsgBuilder.append(entry.getKey());
      encryptMsgBuilder.append("=");
      encryptMsgBuilder.append(entry.getValue());
      encryptMsgBuilder.append("&");
    }
    encryptMsgBuilder.append(AppConstant.APP_SECRET);
    String encryptMsg = encryptMsgBuilder.toString();
    try {
      // The whole text is URL-decoded before hashing, so a value such as "%20" is signed in its
      // decoded form. If UTF-8 is rejected, the text is hashed undecoded.
      encryptMsg = URLDecoder.decode(encryptMsg, HttpUtil.UTF8.name());
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return MD5.encode(encryptMsg);
  }
}
