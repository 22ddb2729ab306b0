/*
 * Lists the ten Trick field ids as constants, including IMAGE and TRICK_STEPS, which have no table
 * column. The strings equal the ids Trick$$ModelHelper matches in setField.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.BaseFields;

public final class Trick$Fields extends BaseFields {
    public static final String ID = "id";

    public static final String LEVEL = "level";

    public static final String IMAGE = "image";

    public static final String NAME = "name";

    public static final String EXAM_INSTRUCTIONS = "examInstructions";

    public static final String EXAM_TIME_LIMIT = "examTimeLimit";

    public static final String IS_EXAM = "isExam";

    public static final String TRICK_STEPS = "trickSteps";

    public static final String GROUP_ID = "groupId";

    public static final String SORT_ORDER = "sortOrder";
}
