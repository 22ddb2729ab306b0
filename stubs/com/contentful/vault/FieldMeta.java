// Stand-in for Contentful Vault's FieldMeta (com.contentful.vault:core, not served): what the generated helpers say about a field.
package com.contentful.vault;

public final class FieldMeta {
    private final String id;
    private final String name;
    private final String sqliteType;
    private final String linkType;
    private final String arrayType;

    private FieldMeta(Builder builder) {
        id = builder.id;
        name = builder.name;
        sqliteType = builder.sqliteType;
        linkType = builder.linkType;
        arrayType = builder.arrayType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String id;
        private String name;
        private String sqliteType;
        private String linkType;
        private String arrayType;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSqliteType(String sqliteType) {
            this.sqliteType = sqliteType;
            return this;
        }

        public Builder setLinkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder setArrayType(String arrayType) {
            this.arrayType = arrayType;
            return this;
        }

        public FieldMeta build() {
            return new FieldMeta(this);
        }
    }
}
