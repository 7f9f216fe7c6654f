/*
 * Reads the channel from the installed APK: it searches back from the file's end for the zip end
 * record, takes the central directory offset from it, checks the signing block just before it, and
 * walks that block's length-prefixed pairs; any read or JSON failure also gives the default.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

// Stand-in for Walle's WalleChannelReader (Meituan; not served): reads the channel that Walle writes into the APK
// Signing Block (id 0x71777777, JSON {"channel": ..}); an APK without one (or no APK) gives the default.
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String channel = readChannel(apk);
            return channel == null ? defaultChannel : channel;
        } catch (IOException | JSONException | RuntimeException e) {
            return defaultChannel;
        }
    }

    private static String readChannel(RandomAccessFile apk) throws IOException, JSONException {
        for (long eocd = apk.length() - 22; eocd >= Math.max(0, apk.length() - 22 - 0xFFFF); eocd--) {
            apk.seek(eocd);
            if (Integer.reverseBytes(apk.readInt()) != 0x06054b50) {
                continue;
            }
            apk.seek(eocd + 16);
            long centralDirectory = Integer.reverseBytes(apk.readInt()) & 0xFFFFFFFFL;
            apk.seek(centralDirectory - 24);
            long blockSize = Long.reverseBytes(apk.readLong());
            byte[] magic = new byte[16];
            apk.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            for (long pair = centralDirectory - blockSize; pair < centralDirectory - 24; ) {
                apk.seek(pair);
                long pairLength = Long.reverseBytes(apk.readLong());
                if (Integer.reverseBytes(apk.readInt()) == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) pairLength - 4];
                    apk.readFully(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                pair += 8 + pairLength;
            }
            return null;
        }
        return null;
    }
}
