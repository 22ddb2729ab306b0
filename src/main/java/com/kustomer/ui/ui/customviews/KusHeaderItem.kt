/*
 * Model for one header row, holding only the text that KusHeaderItemViewHolder shows.
 */
package com.kustomer.ui.ui.customviews

internal data class KusHeaderItem(val text: String)
