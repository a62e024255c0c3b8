package com.zallalio.ayb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Local files picked by the user.
 */
public class UriUtils {

    /**
     * The file's bytes when it holds at most maxBytes; a larger image is re-encoded as JPEG at
     * falling quality until it fits or the quality reaches 10.
     */
    public static byte[] readBytes(String path, int maxBytes) throws IOException {
        File file = new File(path);
        if (file.length() <= maxBytes) {
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < buffer.length) {
                    int n = in.read(buffer, read, buffer.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            return buffer;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }
}
