package recycler

/**
 * The variable of the recycler-list layout's binding (RecyclerBinding.setAdapter): what feeds the list.
 */
interface RecyclerAdapter
