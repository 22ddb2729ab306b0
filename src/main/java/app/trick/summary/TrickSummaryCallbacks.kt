/*
 * Combines the article, training and help callbacks into one interface.
 */
package app.trick.summary

public interface TrickSummaryCallbacks :
    ArticleView,
    TrickActions,
    TrickHelpCallbacks
