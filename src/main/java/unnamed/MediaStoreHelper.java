/*
 * Finds or creates an entry in the shared Downloads collection through the app's ContentResolver.
 * It first queries by display name and relative path and returns the found row's uri; otherwise it
 * inserts a row with the given name, folder and MIME type and returns the uri the resolver gives
 * back.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.AppContextHolder;

/**
 * Files in the shared Downloads collection (Android Q and later).
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public final class MediaStoreHelper {
    private MediaStoreHelper() {
    }

    /** @return the download named {@code queryName} under {@code relativePath}, inserted when missing */
    public static Uri getOrInsertDownload(String queryName, String displayName, String relativePath, String mimeType) {
        ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // Makes the folder end in a slash, so "Download/App" and "Download/App/" are queried and
        // stored as the same value.
        String dir = relativePath.endsWith("/") ? relativePath : relativePath + "/";
        // Only the _ID column is read, and try-with-resources closes the cursor before any insert
        // happens.
        try (Cursor cursor = resolver.query(collection, new String[]{MediaStore.Downloads._ID},
                MediaStore.Downloads.DISPLAY_NAME + "=? AND " + MediaStore.Downloads.RELATIVE_PATH + "=?",
                new String[]{queryName, dir}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first match is used; its id is appended to the collection uri to form
                // the row's uri.
                return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            }
        }
        // The new row is named displayName, not queryName, so a later lookup finds it only when
        // queryName equals that name.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
        values.put(MediaStore.Downloads.RELATIVE_PATH, dir);
        values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
        // ContentResolver.insert may return null when the provider does not create the row.
        return resolver.insert(collection, values);
    }
}
