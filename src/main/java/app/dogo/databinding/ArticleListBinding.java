/*
 * Declares the view holder for an article list screen: the recycler, empty text and button are
 * fixed at construction, while the library item and article section are stored for subclasses,
 * which must supply both setters.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.library.LibraryCategoriesView;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;

public abstract class ArticleListBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final TextView emptyText;
   public final Button button;
   protected LibraryCategoriesView libraryItem;
   protected LibrarySection.ArticleSection articleSection;

   /**
    * The local field count goes to ViewDataBinding unchanged; the three views are assigned once
    * here and never replaced.
    */
   protected ArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView emptyText, Button button) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.emptyText = emptyText;
      this.button = button;
   }

   public abstract void setLibraryItem(LibraryCategoriesView libraryItem);

   public abstract void setArticleSection(LibrarySection.ArticleSection articleSection);
}
