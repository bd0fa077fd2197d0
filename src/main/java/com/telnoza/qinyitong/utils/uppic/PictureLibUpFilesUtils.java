/*
 * Posts picked files to Api.picUpload in one multipart request, with type "1" for images and "2"
 * for videos, and hands the reply to the caller's callback, which may show a progress dialog.
 */
package com.telnoza.qinyitong.utils.uppic;

import com.telnoza.qinyitong.Api;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.List;

/**
 * Uploads picked files in one request; the callback gets the reply (url: the files' addresses
 * joined by commas, first_url, public).
 */
public class PictureLibUpFilesUtils {

    public static void toUpdataImage(List<File> files, ProgressDialogCallBack<String> callBack) {
        upload(files, "1", callBack);
    }

    public static void toUpdataVideo(List<File> files, ProgressDialogCallBack<String> callBack) {
        upload(files, "2", callBack);
    }

    private static void upload(List<File> files, String type, ProgressDialogCallBack<String> callBack) {
        PostRequest post = EasyHttp.post(Api.picUpload);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Field names are file, file1, file2 and so on. Example: three files go as file, file1
            // and file2.
            post.params(i == 0 ? "file" : "file" + i, file, file.getName(), null);
        }
        // The request is sent without the library's signature and time stamp parameters.
        post.params("type", type)
                .sign(false)
                .timeStamp(false)
                .execute(callBack);
    }
}
