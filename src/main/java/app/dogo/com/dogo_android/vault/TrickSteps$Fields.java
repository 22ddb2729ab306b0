/*
 * Names the two TrickSteps field ids that TrickSteps$$ModelHelper matches.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.BaseFields;

public final class TrickSteps$Fields extends BaseFields {
    public static final String IMAGE = "image";

    public static final String DESCRIPTION = "description";
}
