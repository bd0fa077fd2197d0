/*
 * Seeds a one-file media store for the PictureSelector library and drives its picker screen, all
 * within Robolectric. Callers create the file with cameraFile, write its bytes, then call store,
 * which sets OneFileMediaStore's static file and mimeType, registers that provider under the media
 * authority and serves the file's bytes through the content resolver. Both query overloads of the
 * provider read those statics. Before the screen under test opens its picker, pickerReady clears
 * the library's repeat-open guard. pick then builds the requested picker, ticks the file,
 * confirms, and feeds the result back to the opening screen.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Test helper: the device's gallery (its media store) holding one photo or video, and the served
 * PictureSelector's own screen picking it for the screen that opened it.
 */
public final class Gallery {
    private Gallery() {
    }

    /** A new file in the device's camera folder, to fill and then store. */
    static File cameraFile(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        // mkdirs' result is ignored; it returns false when the folder already exists, which is
        // harmless, and the caller can then write the file.
        file.getParentFile().mkdirs();
        return file;
    }

    /** Puts the file into the media store as its only item; its bytes are read through the content resolver. */
    static void store(File file, String mimeType) {
        // Granting the storage and camera permissions on the application's shadow lets any
        // permission check pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The statics are set before the provider is registered because its queries read them. A
        // later store call replaces them for every query after it.
        OneFileMediaStore.file = file;
        OneFileMediaStore.mimeType = mimeType;
        Robolectric.setupContentProvider(OneFileMediaStore.class, MediaStore.AUTHORITY);
        // "video/mp4" gives the video path and any other type gives the images path. Id 1 matches
        // the _id that the provider reports for the single row.
        String kind = mimeType.startsWith("video/") ? "video" : "images";
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://media/external/" + kind + "/media/1"), () -> {
                    try {
                        // Each supply opens a new stream. The supplier cannot throw a checked
                        // exception, so a missing file surfaces as an IllegalStateException.
                        return new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
    }

    /** PictureSelector ignores a picker opened within 0.8 s (wall clock) of the one before. */
    static void pickerReady() throws Exception {
        // Setting the static lastClickTime to 0 through reflection makes the library see the
        // previous open as long past. Call this before each picker that follows another one.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Opens the picker that the screen asked for, ticks the stored file and hands the picker's answer back. */
    static void pick(Activity screen, int requestCode) throws InterruptedException {
        // This takes the screen's next started-for-result intent, consuming it; the assertion
        // fails if the screen asked with a different code.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.picture_recycler);
        // The stored file is expected at adapter position 1 of exactly two items. The wait also
        // needs that holder bound, because the next line clicks inside it.
        StubBackend.await(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnCheck).performClick();
        // Idling runs the work that the tick posted, so the OK button acts on a selection that is
        // already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.picture_tv_ok).performClick();
        StubBackend.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult matches the screen's pending request by its intent and delivers the
        // picker's result intent with RESULT_OK.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store, holding one file. */
    public static class OneFileMediaStore extends ContentProvider {
        static File file;
        static String mimeType;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
            // This is the Bundle query path. Paging arrives in the SQL limit argument: "60 offset
            // 0" is the first page, while "60 offset 60" matches the pattern and is a later page.
            String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            return query(projection, limit != null && limit.matches(".*offset [1-9].*"));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // On the older path the paging text rides in the sort string, so the same offset
            // pattern is matched there.
            return query(projection, sort != null && sort.matches(".*offset [1-9].*"));
        }

        /** The file, on the first page only. */
        private Cursor query(String[] projection, boolean laterPage) {
            // The cursor takes the caller's projection so that the column names line up. A later
            // page has no rows, which ends paging after one item.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (laterPage) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // The id, bucket id and count are all 1. media_type follows MediaStore: 3 for
                    // video and 1 for everything else. Any column not listed stays null.
                    case "_id": case "bucket_id": case "count": row[i] = 1; break;
                    case "media_type": row[i] = mimeType.startsWith("video/") ? 3 : 1; break;
                    case "_data": row[i] = file.getAbsolutePath(); break;
                    case "mime_type": row[i] = mimeType; break;
                    case "width": case "height": row[i] = 400; break;
                    case "duration": row[i] = 5000; break;
                    case "_size": row[i] = file.length(); break;
                    case "_display_name": row[i] = file.getName(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The stored type is returned for any uri, including ones that are not the file's.
            return mimeType;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
