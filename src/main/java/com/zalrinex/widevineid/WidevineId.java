/*
 * Handles the Cordova action "get" by opening a MediaDrm session for the UUID constant and reading
 * its device unique ID bytes. It sends them back as a lowercase hex string, or sends an error
 * message if any step throws.
 */
package com.zalrinex.widevineid;

import android.media.MediaDrm;

import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class WidevineId extends CordovaPlugin {

    // Official Widevine System ID
    private static final UUID WIDEVINE_UUID =
            new UUID(-1301668207276963122L, -6645017420763422227L);

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("get".equals(action)) {
            getWidevineId(callbackContext);
            return true;
        }
        return false;
    }

    private void getWidevineId(CallbackContext callbackContext) {

        MediaDrm mediaDrm = null;

        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);

            byte[] widevineIdBytes = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);

            StringBuilder builder = new StringBuilder(widevineIdBytes.length * 2);
            for (byte b : widevineIdBytes) {
                // Each byte becomes two lowercase hex digits, with negatives wrapped, so -1 prints
                // as ff and the string is twice the byte count.
                builder.append(String.format("%02x", b));
            }

            callbackContext.success(builder.toString());

        } catch (Exception e) {
            callbackContext.error("Failed to get Widevine ID: " + e.getMessage());
        } finally {
            // Release runs on success and failure; the null check covers a constructor that threw
            // before assignment.
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
    }
}
