/*
 * Gets Glide's request manager for a context, cast to AppRequestManager; any other type throws
 * ClassCastException.
 */
package app.dogo.com.dogo_android.util;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static AppRequestManager getRequestManager(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
