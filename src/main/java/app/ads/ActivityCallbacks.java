/*
 * Lifecycle hooks for an object bound to an AdActivity. Implementors must supply attachActivity
 * and onDestroy; every other hook defaults to doing nothing.
 */
package app.ads;

import android.content.res.Configuration;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface ActivityCallbacks {
    void attachActivity(final AdActivity activity);
    
    void onDestroy();
    
    default void onConfigurationChanged(final Configuration configuration) {
    }
    
    default void onDismiss() {
    }
    
    /**
     * By default the error and continuation are ignored and s6.i_2.a is returned at once.
     */
    default Object handleSuspending(final FullScreenContentError value, final w6.c_2 continuation) {
        return s6.i_2.a;
    }
    
    default void onPause() {
    }
    
    default void onReady() {
    }
    
    default void onResume() {
    }
    
    default void onStart() {
    }
    
    default void onStop() {
    }
    
    default void onRestart() {
    }
}
