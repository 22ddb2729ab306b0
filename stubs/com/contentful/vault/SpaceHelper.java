// Stand-in for Contentful Vault's SpaceHelper (com.contentful.vault:core, not served): the base of the generated space helper.
package com.contentful.vault;

import java.util.List;
import java.util.Map;

public abstract class SpaceHelper {
    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract Map<Class<?>, ModelHelper<?>> getModels();

    public abstract Map<String, Class<? extends Resource>> getTypes();

    public abstract String getSpaceId();

    public abstract String getCopyPath();

    public abstract List<String> getLocales();
}
