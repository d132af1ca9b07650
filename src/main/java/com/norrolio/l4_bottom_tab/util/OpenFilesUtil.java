package com.norrolio.l4_bottom_tab.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.norrolio.arad.Arad;

import java.io.File;

/**
 * Intents that open a local file in another app.
 */
public class OpenFilesUtil {

    /**
     * Views the file as a PowerPoint document. From Android 7 the file goes out as a content uri
     * of the app's FileProvider (authority: package + ".fileprovider") with read permission.
     */
    public static Intent getPPTFileIntent(String path) {
        // Below Android 7 the plain file uri from fromFile is what goes out.
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app. getUriForFile throws
            // IllegalArgumentException for a file outside that provider's configured paths.
            uri = FileProvider.getUriForFile(Arad.app, Arad.app.getPackageName() + ".fileprovider", file);
            // Without this grant the receiving app cannot open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return intent;
    }
}
