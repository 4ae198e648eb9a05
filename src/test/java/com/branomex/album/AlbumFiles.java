package com.branomex.album;

import android.app.Activity;

import androidx.exifinterface.media.ExifInterface;

import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Files in the save folder for the album's tests, and waiting for the album's loaders. */
public final class AlbumFiles {
    private AlbumFiles() {
    }

    /** The save folder, emptied: its path stays the same for all the tests of a run. */
    public static File emptySaveFolder() {
        File dir = new File(Constant.DALVITRO_SAVE_DIR);
        delete(dir);
        return dir;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** A JPEG picture, with the camera's EXIF Make when make is not null. */
    public static File photo(File dir, String name, long time, String make) throws IOException {
        File file = new File(dir, name);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        if (make != null) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_MAKE, make);
            exif.saveAttributes();
        }
        file.setLastModified(time);
        return file;
    }

    /** A file of the given name and content, as a video or a report. */
    public static File file(File dir, String name, long time, String content) throws IOException {
        File file = new File(dir, name);
        dir.mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        file.setLastModified(time);
        return file;
    }

    /** A one-page A4 report. */
    public static File pdf(File dir, String name, long time) throws IOException {
        return file(dir, name, time, "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj\n%%EOF\n");
    }

    /**
     * Pumps the app until the condition holds (the album's loaders run on other threads), for at
     * most a minute, which a busy machine's threads meet.
     */
    public static Activity waitFor(AppHost host, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            host.pump();
            if (condition.getAsBoolean()) return host.front();
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
