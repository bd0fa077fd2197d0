package com.telnoza.qinyitong.utils.uppic;

import com.telnoza.qinyitong.Api;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.List;

/**
 * Uploads picked pictures in one request (picUpload, type "1", one file part per picture in list
 * order). The reply's data.url holds their addresses comma-separated in the same order, and
 * data.public the address prefix they share.
 */
public class PictureLibUpFilesUtils {

    public static void toUpdataImage(List<File> files, ProgressDialogCallBack<String> callBack) {
        PostRequest request = EasyHttp.post(Api.picUpload);
        for (int i = 0; i < files.size(); i++) {
            request.params("file" + i, files.get(i), files.get(i).getName(), null);
        }
        request.params("type", "1")
                .sign(false).timeStamp(false)
                .execute(callBack);
    }
}
