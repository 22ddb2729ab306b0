/*
 * Converts a LandeLor into a UICategory, rebuilding each EventType field by field.
 */
package categories

fun LandeLor.toUICategory(): UICategory = let { (types, title, id) ->
  UICategory(
      types.map { (iconUrl, title, id, components) ->
        EventType(iconUrl, title, id, components)
      },
      title,
      id
  )
}
