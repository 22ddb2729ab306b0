// Stand-in for Contentful Vault's ModelHelper (com.contentful.vault:core, not served): the base of the generated per-model helpers.
package com.contentful.vault;

import android.database.Cursor;

import java.util.List;

public abstract class ModelHelper<T extends Resource> {
    public abstract String getTableName();

    public abstract List<FieldMeta> getFields();

    public abstract List<String> getCreateStatements(SpaceHelper spaceHelper);

    public abstract T fromCursor(Cursor cursor);

    public abstract boolean setField(T resource, String fieldId, Object value);

    protected final void setContentType(T resource, String contentType) {
        resource.contentType = contentType;
    }
}
