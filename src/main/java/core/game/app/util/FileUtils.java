/*
 * needDownload compares a game's marker with a wanted URL. downloadGame fetches the zip, checks
 * its MD5, unpacks it into a staging folder and swaps that in for the game's folder. The work
 * files dir.download, dir.new and dir.old sit beside the game folders. install removes them when
 * it ends, and prepareFiles clears any that a killed process left behind.
 */
package core.game.app.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.base.context.ActivityTracker;
import app.base.log.AppLogger;
import app.net.ApkDownloadApi;
import app.net.interceptor.ApiConfig;
import app.preferences.PreferenceHelper;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * The games unpacked on the device: each game lives in files/games/&lt;dir&gt; with its index.html
 * at the top, and a marker file there names the zip it came from.
 */
public class FileUtils {

    public static final String TAG = "FileUtils";

    private static final String GAMES_DIR = "games";
    private static final String ZIP_MARKER = ".zip_url";
    private static final String DOWNLOAD_SUFFIX = ".download";
    private static final String NEW_SUFFIX = ".new";
    private static final String OLD_SUFFIX = ".old";

    private static File getGamesRoot() {
        return new File(ActivityTracker.getContext().getFilesDir(), GAMES_DIR);
    }

    /**
     * Creates the games folder and removes what an interrupted download left there. Emits true
     * when the folder exists.
     */
    public static Observable<Boolean> prepareFiles() {
        // fromCallable defers the disk work until subscription and runs it on the subscribing
        // thread.
        return Observable.fromCallable(() -> {
            File root = getGamesRoot();
            File[] files = root.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(DOWNLOAD_SUFFIX) || name.endsWith(NEW_SUFFIX) || name.endsWith(OLD_SUFFIX)) {
                        delete(file);
                    }
                }
            }
            return root.isDirectory() || root.mkdirs();
        });
    }

    /**
     * The folder of one game, or null without a name.
     */
    @Nullable
    public static File getGameDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        return new File(getGamesRoot(), dir);
    }

    /**
     * True unless the game's folder holds an index.html unpacked from this zip url.
     */
    public static boolean needDownload(String zipUrl, String dir) {
        File gameDir = getGameDir(dir);
        if (gameDir == null || !new File(gameDir, "index.html").isFile()) {
            return true;
        }
        File marker = new File(gameDir, ZIP_MARKER);
        try {
            // The marker must equal the URL exactly, so even a changed query means a download. An
            // unreadable marker counts as missing.
            return !marker.isFile() || !zipUrl.equals(readText(marker));
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Downloads the zip, checks its md5 and unpacks it in place of the game's folder, then stores
     * the zip's name under cur_zip_version. Emits true when the new game is in place; false on a
     * wrong md5, a zip without index.html or any failure, which leave the old game as it was.
     */
    public static Observable<Boolean> downloadGame(String zipUrl, String md5, String dir) {
        return ApiConfig.getInstance().create(ApkDownloadApi.class)
                .downloadApk(zipUrl)
                .map(body -> install(body, zipUrl, md5, dir))
                .onErrorReturn(throwable -> {
                    AppLogger.log(TAG, "downloadGame failed: " + throwable);
                    return false;
                });
    }

    private static boolean install(ResponseBody body, String zipUrl, String md5, String dir) throws Exception {
        File root = getGamesRoot();
        if (!root.mkdirs() && !root.isDirectory()) {
            throw new IOException("Cannot create " + root);
        }
        // These suffixes match the ones prepareFiles deletes, so files from a run cut short by a
        // killed process are removed at the next prepare.
        File zipFile = new File(root, dir + DOWNLOAD_SUFFIX);
        File staging = new File(root, dir + NEW_SUFFIX);
        File old = new File(root, dir + OLD_SUFFIX);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The digest is updated as copy reads, so the MD5 comes out of the same pass that
            // writes the zip to disk.
            try (InputStream in = new DigestInputStream(body.byteStream(), digest);
                 OutputStream out = new FileOutputStream(zipFile)) {
                copy(in, out);
            } finally {
                body.close();
            }
            // Signum 1 keeps the number positive, and %032x restores the leading zeros BigInteger
            // drops. So a digest starting with byte 0x0a still gives 32 digits beginning "0a".
            String actual = String.format("%032x", new BigInteger(1, digest.digest()));
            // Case is ignored, so an upper-case md5 matches. A null md5 never matches, and the
            // install ends with false.
            if (!actual.equalsIgnoreCase(md5)) {
                AppLogger.log(TAG, "md5 mismatch for " + zipUrl + ": " + actual);
                return false;
            }

            delete(staging);
            unzip(zipFile, staging);
            File top = staging;
            File[] children = staging.listFiles();
            // A zip that wraps everything in one folder, such as game/index.html, is accepted by
            // using that folder as the top. With several top entries nothing is unwrapped.
            if (!new File(top, "index.html").isFile() && children != null && children.length == 1
                    && children[0].isDirectory()) {
                top = children[0];
            }
            if (!new File(top, "index.html").isFile()) {
                AppLogger.log(TAG, "no index.html in " + zipUrl);
                return false;
            }
            // Written before the move, so the folder carries its marker as soon as it is in place.
            try (OutputStream out = new FileOutputStream(new File(top, ZIP_MARKER))) {
                out.write(zipUrl.getBytes(StandardCharsets.UTF_8));
            }

            File target = getGameDir(dir);
            delete(old);
            // The current game is parked as dir.old rather than deleted, so a failed move below
            // can put it back. With no current game, that restoring rename fails harmlessly.
            if (target.exists() && !target.renameTo(old)) {
                throw new IOException("Cannot move " + target);
            }
            if (!top.renameTo(target)) {
                old.renameTo(target);
                throw new IOException("Cannot move " + top);
            }
            // A URL ending in /v12.zip stores v12. A last segment without .zip is stored whole,
            // and a URL with no path passes null.
            String name = Uri.parse(zipUrl).getLastPathSegment();
            if (name != null && name.endsWith(".zip")) {
                name = name.substring(0, name.length() - 4);
            }
            // Reached only after the swap, so a failed install never changes the stored version.
            PreferenceHelper.putString("cur_zip_version", name);
            return true;
        } finally {
            // Runs on every outcome. After a swap, dir.old holds the previous game and is removed
            // here.
            zipFile.delete();
            delete(staging);
            delete(old);
        }
    }

    private static void unzip(File zipFile, File destDir) throws IOException {
        // The trailing separator keeps a sibling folder such as x.newer from passing the prefix
        // test for x.new.
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // Canonical paths resolve .. and links, so an entry such as ../a fails the whole
                // install rather than writing outside the staging folder.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!file.isDirectory() && !file.mkdirs()) {
                        throw new IOException("Cannot create " + file);
                    }
                    continue;
                }
                File parent = file.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // A read from ZipInputStream returns -1 at the end of the current entry, so
                    // copy writes exactly one file.
                    copy(zip, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        }
    }

    private static void delete(File file) {
        // listFiles is null for a plain or missing file, so this handles files, folders and absent
        // paths alike. Failed deletions are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
