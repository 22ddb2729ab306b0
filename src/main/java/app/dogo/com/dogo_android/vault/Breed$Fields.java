/*
 * Names the Breed field ids, spelled as Breed$$ModelHelper matches them.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.BaseFields;

public final class Breed$Fields extends BaseFields {
    public static final String ID = "id";

    public static final String TITLE = "title";
}
