/*
 * Copies an asset into memory in 4096-byte chunks and decodes the whole result as UTF-8.
 */
package cn.valleria.kkcore.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    /**
     * Reads a whole asset file as UTF-8 text.
     */
    public static String readString(AssetManager assets, String fileName) throws IOException {
        InputStream in = assets.open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read may fill less than the buffer, so only n bytes are written; -1 marks the end.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character split across two chunks
            // intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
