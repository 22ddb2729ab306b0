/*
 * Holds six R.string ids, all with the embark_generation_category_ prefix, in the nested Res class
 * rather than on StringsProvider itself.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringsProvider {
    /**
     * Callers reach these ids as StringsProvider.Res.name. Res is static, so no StringsProvider
     * instance is needed, and its fields load when Res is first used.
     */
    public static final class Res {
        public static int embark_generation_category_attention = app.dogo.com.dogo_android.R.string.embark_generation_category_attention;
        public static int embark_generation_category_good_boy = app.dogo.com.dogo_android.R.string.embark_generation_category_good_boy;
        public static int embark_generation_category_lets_play = app.dogo.com.dogo_android.R.string.embark_generation_category_lets_play;
        public static int embark_generation_category_polite = app.dogo.com.dogo_android.R.string.embark_generation_category_polite;
        public static int embark_generation_category_remember_name = app.dogo.com.dogo_android.R.string.embark_generation_category_remember_name;
        public static int embark_generation_category_strong_bond = app.dogo.com.dogo_android.R.string.embark_generation_category_strong_bond;
    }
}
