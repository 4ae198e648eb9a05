/*
 * Builds the custom recording format on top of Robolectric's muxer. nativeSetLocation and
 * nativeAddTrack only record per-handle state, so they must come before nativeStart, which writes
 * the header as the muxer's first chunk and then drops that state. Each later sample is wrapped in
 * a fixed record before the base muxer writes it. Recording parses such a file back into its
 * location and per-mime sample lists.
 */
package com.dalvitro.host;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMuxer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host part: the phone's MP4 writer. Robolectric's muxer writes the samples one after another and
 * drops the rest; this one writes a file that can be read back (big-endian): "VID1", the location
 * as MP4 keeps it (ISO 6709 text such as "+22.5431+114.0579/", empty for none), the number of
 * tracks and each track's mime, width and height (0 for audio), then each sample as its track,
 * flags, time in microseconds, size and bytes.
 */
@Implements(MediaMuxer.class)
public class ShadowPhoneMediaMuxer extends ShadowMediaMuxer {
    /**
     * Keyed by native handle; entries live only from the first setLocation or addTrack call until
     * nativeStart.
     */
    private static final Map<Long, String> locations = new ConcurrentHashMap<>();
    private static final Map<Long, List<MediaFormat>> tracks = new ConcurrentHashMap<>();

    @Implementation
    protected static void nativeSetLocation(long handle, int latitude, int longitude) {
        // The values are ten-thousandths of a degree: latitude 225431 and longitude 1140579 become
        // "+22.5431+114.0579/".
        locations.put(handle, String.format(Locale.US, "%+.4f%+.4f/", latitude / 10000.0, longitude / 10000.0));
    }

    @Implementation
    protected static int nativeAddTrack(long handle, String[] keys, Object[] values) {
        MediaFormat format = new MediaFormat();
        for (int i = 0; i < keys.length; i++) {
            // Values of other types are not copied, so the header sees only string and integer
            // keys.
            if (values[i] instanceof String) format.setString(keys[i], (String) values[i]);
            else if (values[i] instanceof Integer) format.setInteger(keys[i], (Integer) values[i]);
        }
        tracks.computeIfAbsent(handle, h -> new ArrayList<>()).add(format);
        // The track index the caller gets comes from the base muxer.
        return ShadowMediaMuxer.nativeAddTrack(handle, keys, values);
    }

    @Implementation
    protected static void nativeStart(long handle) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            header(handle, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The header goes through the base write as one chunk with track 0 and time 0, ahead of
        // every sample.
        ShadowMediaMuxer.nativeWriteSampleData(handle, 0, ByteBuffer.wrap(bytes.toByteArray()), 0, bytes.size(), 0, 0);
        // Cleared so a later muxer reusing the same handle starts empty.
        locations.remove(handle);
        tracks.remove(handle);
    }

    private static void header(long handle, DataOutputStream out) throws IOException {
        out.writeBytes("VID1");
        out.writeUTF(locations.getOrDefault(handle, ""));
        List<MediaFormat> formats = tracks.getOrDefault(handle, new ArrayList<>());
        out.writeInt(formats.size());
        for (MediaFormat format : formats) {
            out.writeUTF(format.getString(MediaFormat.KEY_MIME));
            // Audio formats carry no width or height, so the default 0 is written.
            out.writeInt(format.getInteger(MediaFormat.KEY_WIDTH, 0));
            out.writeInt(format.getInteger(MediaFormat.KEY_HEIGHT, 0));
        }
    }

    @Implementation
    protected static void nativeWriteSampleData(long handle, int track, ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags) {
        // 20 header bytes: track (4), flags (4), time (8) and size (4).
        ByteBuffer sample = ByteBuffer.allocate(20 + size);
        sample.putInt(track).putInt(flags).putLong(presentationTimeUs).putInt(size);
        ByteBuffer data = buffer.duplicate();
        // The duplicate leaves the caller's buffer position untouched; limit is set before
        // position so an offset beyond the old limit does not throw.
        data.limit(offset + size).position(offset);
        sample.put(data);
        ShadowMediaMuxer.nativeWriteSampleData(handle, track, sample, 0, sample.capacity(), presentationTimeUs, flags);
    }

    /** A file written here, read back: its location and each track's samples, by mime. */
    public static final class Recording {
        public final String location;
        public final Map<String, List<byte[]>> samples = new LinkedHashMap<>();

        public Recording(File file) throws IOException {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                byte[] magic = new byte[4];
                in.readFully(magic);
                if (!"VID1".equals(new String(magic, "US-ASCII"))) throw new IOException(file + " is no video");
                location = in.readUTF();
                List<String> mimes = new ArrayList<>();
                for (int i = in.readInt(); i > 0; i--) {
                    mimes.add(in.readUTF());
                    // Tracks with the same mime end up sharing one list, since a repeated put
                    // replaces it.
                    samples.put(mimes.get(mimes.size() - 1), new ArrayList<>());
                    in.readInt(); // width
                    in.readInt(); // height
                }
                while (true) {
                    int track;
                    try {
                        // An end of file here, between records, ends reading; one inside a record
                        // still throws.
                        track = in.readInt();
                    } catch (EOFException end) {
                        break;
                    }
                    // Flags and presentation time are skipped.
                    in.readInt();
                    in.readLong();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    samples.get(mimes.get(track)).add(data);
                }
            }
        }
    }
}
