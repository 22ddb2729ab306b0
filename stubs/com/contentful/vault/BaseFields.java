// Stand-in for Contentful Vault's BaseFields (com.contentful.vault:core, not served): the base of the generated field-name holders.
package com.contentful.vault;

public abstract class BaseFields {
}
