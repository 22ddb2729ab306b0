/*
 * Describes the whole content space to the Vault library: database names, version, space id and
 * supported locales. It also holds two registries, one tying each model class to its helper and
 * one tying each content type id to its model class. Each model helper's getCreateStatements reads
 * getLocales from here to build one table per locale.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.ModelHelper;
import com.contentful.vault.Resource;
import com.contentful.vault.SpaceHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all") public final class DogoAppSpace$$SpaceHelper extends SpaceHelper {
  @Override public String getCopyPath() {
    // Same value as copyPath on DogoAppSpace.
    return "initial_seed.db";
  }

  @Override public String getDatabaseName() {
    return "space_a3d2mmexznv2z3zx";
  }

  @Override public int getDatabaseVersion() {
    return 26;
  }

  @Override public String getSpaceId() {
    return "kwv2a1fuvgvq";
  }

  /**
   * LinkedHashMap keeps insertion order, so iteration runs DogLevel, Trick, TrickSteps, Breed,
   * FaqEntry, the same order as the models list on DogoAppSpace.
   */
  final Map<Class<?>, ModelHelper<?>> models = new LinkedHashMap<Class<?>, ModelHelper<?>>();

  {
    models.put(app.dogo.com.dogo_android.vault.DogLevel.class, new app.dogo.com.dogo_android.vault.DogLevel$$ModelHelper());
    models.put(app.dogo.com.dogo_android.vault.Trick.class, new app.dogo.com.dogo_android.vault.Trick$$ModelHelper());
    models.put(app.dogo.com.dogo_android.vault.TrickSteps.class, new app.dogo.com.dogo_android.vault.TrickSteps$$ModelHelper());
    models.put(app.dogo.com.dogo_android.vault.Breed.class, new app.dogo.com.dogo_android.vault.Breed$$ModelHelper());
    models.put(app.dogo.com.dogo_android.vault.FaqEntry.class, new app.dogo.com.dogo_android.vault.FaqEntry$$ModelHelper());
  }

  @Override public Map<Class<?>, ModelHelper<?>> getModels() {
    return this.models;
  }

  final Map<String, Class<? extends Resource>> types = new LinkedHashMap<String, Class<? extends Resource>>();

  {
    // Each key equals the string the model's helper passes to setContentType and the model's
    // @ContentType value; for example, "training" maps to Trick.
    types.put("dogLevel", app.dogo.com.dogo_android.vault.DogLevel.class);
    types.put("training", app.dogo.com.dogo_android.vault.Trick.class);
    types.put("trainingStep", app.dogo.com.dogo_android.vault.TrickSteps.class);
    types.put("breed", app.dogo.com.dogo_android.vault.Breed.class);
    types.put("faq", app.dogo.com.dogo_android.vault.FaqEntry.class);
  }

  @Override public Map<String, Class<? extends Resource>> getTypes() {
    return this.types;
  }

  /**
   * Ten locales, so each of the five model helpers produces ten CREATE statements, fifty tables in
   * all.
   */
  final List<String> locales = Arrays.asList("en-US", "nl", "lt", "de", "es", "ru", "pt", "fr", "pl", "sv");

  @Override public List<String> getLocales() {
    return this.locales;
  }
}
