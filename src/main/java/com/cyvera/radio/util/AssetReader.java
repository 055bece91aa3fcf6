package com.cyvera.radio.util;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {

    /**
     * Reads the content of the given file <var>assetFile</var> from the assets, if exists.
     *
     * @param assets    The manager to be used for reading the file.
     * @param assetFile The name of the desired asset.
     * @return The content of the specified asset as String or empty String if the file could not
     * be read.
     */
    @NonNull
    public static String readAsset(@NonNull final AssetManager assets, @NonNull final String assetFile) {
        // Starts empty, so any failure to open or read the asset returns an empty string and never
        // null.
        String contents = "";
        try {
            final InputStream input = assets.open(assetFile);
            // available() only sizes the initial buffer; the loop below reads until the end of the
            // stream either way.
            final int size = input.available();
            final ByteArrayOutputStream output = new ByteArrayOutputStream(size);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, count);
            }
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
            contents = new String(output.toByteArray());
            input.close();
        } catch (IOException e) {
            LogUtils.log("Assets", "Failed to read content of asset file!", e);
        }
        return contents;
    }
}
