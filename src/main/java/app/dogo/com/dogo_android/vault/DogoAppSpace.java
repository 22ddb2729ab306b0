/*
 * Declares the content space by annotation. Its id, models, locales, version and copy path equal
 * what DogoAppSpace$$SpaceHelper returns, so both must change together.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.Resource;
import com.contentful.vault.Space;

@Space(
    value = "kwv2a1fuvgvq",
    models = {
        DogLevel.class,
        Trick.class,
        TrickSteps.class,
        Breed.class,
        FaqEntry.class,
    },
    locales = {
        "en-US",
        "nl",
        "lt",
        "de",
        "es",
        "ru",
        "pt",
        "fr",
        "pl",
        "sv"
    },
    dbVersion = 26,
    copyPath = "initial_seed.db"
)
public class DogoAppSpace extends Resource {}
