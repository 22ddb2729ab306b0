/*
 * Job state that has not finished yet, optionally holding its node list.
 */
package kotlinx.coroutines

@PublishedApi
internal interface Incomplete {
    public val isActive: Boolean
    public val list: NodeList?
}
