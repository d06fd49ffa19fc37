/*
 * Keeps string values as UTF-8 files in one directory. Instances come only from open, which makes
 * the directory first. put writes a temporary file, renames it over the key's file, then trims.
 * Every public method is synchronized on the instance, so calls through one FileCache do not
 * interleave.
 */
package com.bribeza.cache.storage.storage.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Text values in a directory, one file a key. After a write that passes maxSize bytes or maxCount
 * files, the least recently written files are deleted until it fits again.
 */
public class FileCache {
    private final File dir;
    private final long maxSize;
    private final int maxCount;

    private FileCache(File dir, long maxSize, int maxCount) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    public static FileCache open(File dir, long maxSize, int maxCount) throws IOException {
        // An existing directory is reused. A failing mkdirs throws here instead of letting later
        // writes fail.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new FileCache(dir, maxSize, maxCount);
    }

    public synchronized boolean put(String key, String value) throws IOException {
        File file = fileOf(key);
        // The temp file is named after the key's file, e.g. key "a b" writes a+b.tmp and renames
        // it to a+b, so the target is only replaced once the write has finished.
        File tmp = new File(dir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
        // If the rename fails, the old value stays, trim is skipped and false is returned.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            return false;
        }
        // trim counts every file in the directory, including any leftover .tmp files.
        trim();
        return true;
    }

    public synchronized String get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        // The array is sized from the length at open. The loop stops early at end of stream, and
        // only the bytes actually read are decoded.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error is reported the same way as a missing key.
            return null;
        }
    }

    public synchronized boolean contains(String key) {
        return fileOf(key).isFile();
    }

    public synchronized boolean remove(String key) {
        // Returns false both when the key was absent and when the delete failed.
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // Deletes every file in the directory, not only the ones this cache wrote.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // Stops as soon as both limits hold; e.g. with maxCount 3 and 5 files under maxSize, the
        // two oldest go. The value just written is deleted too if it alone exceeds maxSize.
        for (int i = 0; i < files.length && (size > maxSize || files.length - i > maxCount); i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private File fileOf(String key) {
        try {
            // URL-encoding turns keys containing '/' or other special characters into one flat
            // file name.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The UTF-8 encoding is always present on the platform, so this branch is not reached
            // in practice.
            throw new IllegalStateException(e);
        }
    }
}
