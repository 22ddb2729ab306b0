// Stand-in for Contentful Vault's Resource (com.contentful.vault:core, not served): the base of stored entries and assets.
package com.contentful.vault;

public abstract class Resource {
    String contentType;
}
