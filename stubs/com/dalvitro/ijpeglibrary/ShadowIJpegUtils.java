// Stand-in for the native part of IJpegUtils (libijpeg-lib.so, which can't be had here): a
// Robolectric shadow that packs a thermal JPEG into its own container, "IJST", and reads it back.
//
// IJST layout: the JPEG picture as the app wrote it (EXIF included), then the payload, then a
// 12-byte tail: the payload's length (int) and the ASCII magic "IJST0001". Picture readers stop
// at the JPEG's end, so the file still opens as a JPEG. The payload (big-endian, DataOutputStream)
// holds the bean as an object, then the three buffers (irData, visData, audioData) as byte
// arrays. An object is its class name (UTF), then each of its fields (superclass first) as the
// field's name (UTF) and value, then an empty name. Values: primitives as such; a String, an
// array, a list or another object as an int (-1 for null; else the length, the size or 0) and
// then the UTF text, the elements, or the object.
package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.IJpeg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.dalvitro.ijpeglibrary.IJpegUtils", isInAndroidSdk = false)
public class ShadowIJpegUtils {
    private static final String MAGIC = "IJST0001";

    @Implementation
    protected static String ijpeg_coder_version() {
        return IJpegUtils.IJPEG_CODER_VERSION_V2;
    }

    @Implementation
    protected static String ijpeg_version() {
        return "0.2.1.0";
    }

    @Implementation
    protected static String fact_temp_param_version() {
        return "0.1.0.0";
    }

    @Implementation
    protected static String ijpeg_coder_version_v011() {
        return IJpegUtils.IJPEG_CODER_VERSION_v011;
    }

    @Implementation
    protected static String ijpeg_coder_version_v1() {
        return IJpegUtils.IJPEG_CODER_VERSION_v1;
    }

    @Implementation
    protected static String ijpeg_coder_version_v2() {
        return IJpegUtils.IJPEG_CODER_VERSION_V2;
    }

    @Implementation
    protected static String ijpeg_version_v2() {
        return ijpeg_version();
    }

    @Implementation
    protected static String fact_temp_param_version_v2() {
        return fact_temp_param_version();
    }

    /** Appends the payload and the tail to the picture at outPath; 0 when written, -1 if not. */
    @Implementation
    protected static int pack_ijpeg(byte[] irData, byte[] visData, byte[] audioData, String outPath, IJpegBean0210 iJpegBean) {
        try {
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(payload);
            writeObject(out, iJpegBean);
            for (byte[] buffer : new byte[][]{irData, visData, audioData}) writeValue(out, byte[].class, buffer);
            try (DataOutputStream file = new DataOutputStream(new FileOutputStream(outPath, true))) {
                payload.writeTo(file);
                file.writeInt(payload.size());
                file.write(MAGIC.getBytes(StandardCharsets.US_ASCII));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Reads the bean back as the class it was packed as, copies each stored buffer into the
     * caller's (as much as fits) and the bean's ijpeg version into ijpegVersion. A file without
     * the container (a plain JPEG) gives null.
     */
    @Implementation
    protected static IJpeg unPack_ijpeg(byte[] irData, byte[] visData, byte[] audioData, String inPath, byte[] ijpegVersion) {
        try (RandomAccessFile file = new RandomAccessFile(inPath, "r")) {
            long length = file.length();
            if (length < 12) return null;
            file.seek(length - 12);
            int size = file.readInt();
            byte[] magic = new byte[8];
            file.readFully(magic);
            if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII)) || size < 0 || size > length - 12) return null;
            byte[] payload = new byte[size];
            file.seek(length - 12 - size);
            file.readFully(payload);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
            IJpeg iJpeg = (IJpeg) readObject(in);
            for (byte[] buffer : new byte[][]{irData, visData, audioData}) {
                byte[] stored = (byte[]) readValue(in, byte[].class);
                if (buffer != null && stored != null) System.arraycopy(stored, 0, buffer, 0, Math.min(stored.length, buffer.length));
            }
            short[] version = (short[]) field(iJpeg.getClass(), "ijpeg_version").get(iJpeg);
            for (int i = 0; version != null && i < Math.min(version.length, ijpegVersion.length); i++) ijpegVersion[i] = (byte) version[i];
            return iJpeg;
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static IJpeg unPack_ijpeg_without_img(String inPath, byte[] ijpegVersion) {
        return unPack_ijpeg(null, null, null, inPath, ijpegVersion);
    }

    /** The object's own fields, superclass first; Robolectric's added fields are left out. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = type.getSuperclass() == null ? new ArrayList<>() : fields(type.getSuperclass());
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getName().startsWith("__")) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static void writeObject(DataOutputStream out, Object object) throws Exception {
        out.writeUTF(object.getClass().getName());
        for (Field f : fields(object.getClass())) {
            out.writeUTF(f.getName());
            writeValue(out, f.getType(), f.get(object));
        }
        out.writeUTF("");
    }

    private static Object readObject(DataInputStream in) throws Exception {
        Constructor<?> constructor = Class.forName(in.readUTF()).getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        for (String name = in.readUTF(); !name.isEmpty(); name = in.readUTF()) {
            Field f = field(object.getClass(), name);
            f.set(object, readValue(in, f.getType()));
        }
        return object;
    }

    private static void writeValue(DataOutputStream out, Class<?> type, Object value) throws Exception {
        if (type == short.class) out.writeShort((Short) value);
        else if (type == int.class) out.writeInt((Integer) value);
        else if (type == long.class) out.writeLong((Long) value);
        else if (type == float.class) out.writeFloat((Float) value);
        else if (type == double.class) out.writeDouble((Double) value);
        else if (type == byte.class) out.writeByte((Byte) value);
        else if (type == boolean.class) out.writeBoolean((Boolean) value);
        else if (type == char.class) out.writeChar((Character) value);
        else if (value == null) out.writeInt(-1);
        else if (value instanceof byte[]) {
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (type.isArray()) {
            out.writeInt(Array.getLength(value));
            for (int i = 0; i < Array.getLength(value); i++) writeValue(out, type.getComponentType(), Array.get(value, i));
        } else if (value instanceof String) {
            out.writeInt(0);
            out.writeUTF((String) value);
        } else if (value instanceof List) {
            out.writeInt(((List<?>) value).size());
            for (Object element : (List<?>) value) writeValue(out, Object.class, element);
        } else {
            out.writeInt(0);
            writeObject(out, value);
        }
    }

    private static Object readValue(DataInputStream in, Class<?> type) throws Exception {
        if (type == short.class) return in.readShort();
        if (type == int.class) return in.readInt();
        if (type == long.class) return in.readLong();
        if (type == float.class) return in.readFloat();
        if (type == double.class) return in.readDouble();
        if (type == byte.class) return in.readByte();
        if (type == boolean.class) return in.readBoolean();
        if (type == char.class) return in.readChar();
        int size = in.readInt();
        if (size < 0) return null;
        if (type == byte[].class) {
            byte[] bytes = new byte[size];
            in.readFully(bytes);
            return bytes;
        }
        if (type.isArray()) {
            Object array = Array.newInstance(type.getComponentType(), size);
            for (int i = 0; i < size; i++) Array.set(array, i, readValue(in, type.getComponentType()));
            return array;
        }
        if (type == String.class) return in.readUTF();
        if (List.class.isAssignableFrom(type)) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) list.add(readValue(in, Object.class));
            return list;
        }
        return readObject(in);
    }
}
