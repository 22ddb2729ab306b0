package com.kustomer.ui.model

import com.kustomer.ui.R

/**
 * Where the support screen opens: the navigation graph (an XML resource) it hosts and, for the tabbed layouts, the
 * bottom bar item that shows it (the item id is the graph's id).
 */
enum class KusDestination(val navigationId: Int, val bottomViewId: Int) {
    KB(R.xml.kus_nav_kb, R.id.kus_nav_kb),
    CHAT(R.xml.kus_nav_chat, R.id.kus_nav_chat),
    KB_ARTICLE(R.xml.kus_nav_kb_article, R.id.kus_nav_kb),
    KB_CATEGORY(R.xml.kus_nav_kb, R.id.kus_nav_kb),
    ERROR(R.xml.kus_nav_chat, R.id.kus_nav_chat),
    DISABLED(R.xml.kus_nav_chat, R.id.kus_nav_chat),
}
