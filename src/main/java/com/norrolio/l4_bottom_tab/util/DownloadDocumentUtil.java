package com.norrolio.l4_bottom_tab.util;

import android.content.Context;
import android.os.Environment;

import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * Downloads documents (lesson courseware) into the app's documents folder.
 */
public class DownloadDocumentUtil {

    /**
     * Emits the saved file, named after the url's last segment; an earlier download of the same
     * name is overwritten. Adds no schedulers: the caller picks them (the write blocks).
     */
    public static Observable<File> download(Context context, final String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is used then.
        final File folder = dir != null ? dir : context.getFilesDir();
        return API.getInstance(ApiService.class).downloadFile(url)
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        // The folder is created inside map, so it happens on the thread that gets
                        // the response, at subscription time.
                        folder.mkdirs();
                        // The name is the text after the last '/'. For example, "a/b/x.ppt" gives
                        // "x.ppt". A url without '/' gives lastIndexOf -1 and so the whole url.
                        File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
                        // Both streams are closed even if the copy fails. A failed read or write
                        // reaches the subscriber as an error, and the part already written stays
                        // on disk.
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        return file;
                    }
                });
    }
}
