// Stand-in for Contentful Vault's Asset (com.contentful.vault:core, not served).
package com.contentful.vault;

public class Asset extends Resource {
}
