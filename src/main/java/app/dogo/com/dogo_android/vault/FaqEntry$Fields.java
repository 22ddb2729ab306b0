/*
 * Lists the four FaqEntry field ids, spelled as FaqEntry$$ModelHelper matches them in setField.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.BaseFields;

public final class FaqEntry$Fields extends BaseFields {
    public static final String ID = "id";

    public static final String TITLE = "title";

    public static final String TEXT = "text";

    public static final String SORT_ORDER = "sortOrder";
}
