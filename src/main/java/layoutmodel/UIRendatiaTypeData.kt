/*
 * Pairs an id with its list of already mapped UIComponents.
 */
package layoutmodel

data class UIRendatiaTypeData(
    val id: String,
    val layoutComponents: List<UIComponent>
)
