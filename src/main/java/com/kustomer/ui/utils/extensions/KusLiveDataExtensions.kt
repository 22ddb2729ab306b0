package com.kustomer.ui.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation

/**
 * Creates an extension of KusResult.Success(List<T>)
 * If no data, creates a list with the item, else it adds the item to the start of list
 * without duplicating entries already present
 *
 * @param item the item to add
 */
internal fun <T> MutableLiveData<KusResult<List<T>>>.addToStart(item: T) {
    // Seeding the set with item puts it first, and the insertion-ordered set then drops any later
    // equal entry. For example, data [b, a] with item a gives [a, b]. Duplicates already in data
    // collapse the same way.
    val items = mutableSetOf(item)
    val data = getValue()?.getDataOrNull()
    items.addAll(data?.toMutableSet() ?: mutableSetOf())

    this.setValue(KusResult.Success(items.toList()))
}

/**
 * Creates an extension of KusResult.Success(List<KusConversation>) for items
 * If no data, creates a list with the conversation, else it replaces the item within list
 *
 * @param conversation the KusConversation to add or replace
 */
internal fun MutableLiveData<KusResult<List<KusConversation>>>.addOrReplace(conversation: KusConversation) {
    val data = getValue()?.getDataOrNull()
    // With no data the list already holds conversation, so the lookup below finds it at index 0
    // and replaces it with itself. That leaves a single entry rather than two.
    val items = data?.toMutableList() ?: mutableListOf(conversation)
    // Matching is by id, not equality, so a changed copy of a known conversation replaces the old
    // one in place. An unknown id is appended at the end.
    val conversationIndex = items.indexOfFirst {
        it.id == conversation.id
    }
    if (conversationIndex != -1) {
        items[conversationIndex] = conversation
    } else {
        items.add(conversation)
    }
    this.setValue(KusResult.Success(items))
}

/**
 * Creates an extension of KusResult.Success(List<KusConversation>) for items
 * It just remove the conversation from within list, if exists.
 *
 * @param conversation the KusConversation to remove
 */
internal fun MutableLiveData<KusResult<List<KusConversation>>>.remove(conversation: KusConversation) {
    val data = getValue()?.getDataOrNull()
    // With no data the list is seeded with conversation only so that the removal below empties it.
    // The result is then an empty Success list rather than no change.
    val items = data?.toMutableList() ?: mutableListOf(conversation)
    val conversationIndex = items.indexOfFirst {
        it.id == conversation.id
    }
    // Only the first entry with a matching id is removed. Later entries sharing that id stay.
    if (conversationIndex != -1) {
        items.removeAt(conversationIndex)
    }
    this.setValue(KusResult.Success(items))
}

/**
 * A plus assignment operator extension for MutableLiveData of List<Any>
 * The item will be added to the calling [LiveData] data
 *
 * @param obj The item to add to the [MutableLiveData] list.
 */
internal inline operator fun MutableLiveData<KusResult<List<Any>>>.plusAssign(
    obj: Any
) {
    // The list is copied before adding, so the earlier list object is left unchanged. With no data
    // the result holds only obj.
    val data = getValue()?.getDataOrNull()?.toMutableList() ?: mutableListOf()
    data.add(obj)
    this.setValue(KusResult.Success(data))
}

/**
 * A plus assignment operator extension for MutableLiveData of List<Any>
 * The list will be added to the calling [LiveData] data
 *
 * @param list The list to add to the [MutableLiveData] list.
 */
internal inline operator fun MutableLiveData<KusResult<List<Any>>>.plusAssign(
    list: List<Any>
) {
    // Entries of list are appended in their order after the existing ones. An empty list still
    // produces a new Success with the same items.
    val data = getValue()?.getDataOrNull()?.toMutableList() ?: mutableListOf()
    data.addAll(list)
    this.setValue(KusResult.Success(data))
}

/**
 * Extension function for [LiveData] that combines it with another [LiveData]
 * through a [MediatorLiveData].
 *
 * @param A The type of the first [LiveData] being combined. The emitted value is
 * passed to combiner as-is.
 * @param B The type of the second [LiveData] being combined. This can be the
 * same or a different type from `A`.
 *
 * @see MediatorLiveData.addSource
 */
internal fun <A, B, Result> LiveData<A>.combine(
    other: LiveData<B>,
    combiner: (A?, B?) -> Result
): LiveData<Result> {
    return MediatorLiveData<Result>().apply {
        // The lambda's own value a is passed on as given and may be null. The other value must be
        // non-null, or nothing is passed to combiner.
        addSource(this@combine) { a ->
            other.getValue()?.also { b ->
                setValue(combiner(a, b))
            }
        }

        // This mirrors the block above with the roles swapped. Either side only gets through once
        // the other is non-null.
        addSource(other) { b ->
            this@combine.getValue()?.also { a ->
                setValue(combiner(a, b))
            }
        }
    }
}

/**
 * Extension function for [LiveData] that combines it with two other [LiveData]
 * through a [MediatorLiveData].
 *
 * @param A The type of the first [LiveData] being combined. The emitted value is
 * passed to combiner as-is.
 * @param B The type of the second [LiveData] being combined. This can be the
 * same or a different type from `A`.
 * @param C The type of the third [LiveData] being combined.
 *
 */
internal fun <A, B, C, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    combiner: (A?, B?, C?) -> Result
): LiveData<Result> {
    return MediatorLiveData<Result>().apply {
        // Each block passes its own value as given but needs every other value non-null. So no
        // result comes until all others are set.
        addSource(this@combine) { a ->
            other1.getValue()?.also { b ->
                other2.getValue()?.also { c ->
                    setValue(combiner(a, b, c))
                }
            }
        }

        addSource(other1) { b ->
            this@combine.getValue()?.also { a ->
                other2.getValue()?.also { c ->
                    setValue(combiner(a, b, c))
                }
            }
        }

        addSource(other2) { c ->
            this@combine.getValue()?.also { a ->
                other1.getValue()?.also { b ->
                    setValue(combiner(a, b, c))
                }
            }
        }
    }
}

/**
 * Extension function for [LiveData] that combines it with three other [LiveData]
 * through a [MediatorLiveData].
 *
 * @param A The type of the first [LiveData] being combined. The emitted value is
 * passed to combiner as-is.
 * @param B The type of the second [LiveData] being combined. This can be the
 * same or a different type from `A`.
 * @param C The type of the third [LiveData] being combined.
 * @param D The type of the forth [LiveData] being combined.
 *
 */
internal fun <A, B, C, D, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    combiner: (A?, B?, C?, D?) -> Result
): LiveData<Result> {
    return MediatorLiveData<Result>().apply {
        // This follows the same rule as the three-way form. All three other values must be
        // non-null for combiner to run.
        addSource(this@combine) { a ->
            other1.getValue()?.also { b ->
                other2.getValue()?.also { c ->
                    other3.getValue()?.also { d ->
                        setValue(combiner(a, b, c, d))
                    }
                }
            }
        }

        addSource(other1) { b ->
            this@combine.getValue()?.also { a ->
                other2.getValue()?.also { c ->
                    other3.getValue()?.also { d ->
                        setValue(combiner(a, b, c, d))
                    }
                }
            }
        }

        addSource(other2) { c ->
            this@combine.getValue()?.also { a ->
                other1.getValue()?.also { b ->
                    other3.getValue()?.also { d ->
                        setValue(combiner(a, b, c, d))
                    }
                }
            }
        }

        addSource(other3) { d ->
            this@combine.getValue()?.also { a ->
                other1.getValue()?.also { b ->
                    other2.getValue()?.also { c ->
                        setValue(combiner(a, b, c, d))
                    }
                }
            }
        }
    }
}

/**
 * Extension function for [LiveData] that combines it with four other [LiveData]
 * through a [MediatorLiveData].
 *
 * @param A The type of the first [LiveData] being combined. The emitted value is
 * passed to combiner as-is.
 * @param B The type of the second [LiveData] being combined. This can be the
 * same or a different type from `A`.
 * @param C The type of the third [LiveData] being combined.
 * @param D The type of the forth [LiveData] being combined.
 * @param E The type of the fifth [LiveData] being combined.
 *
 */
@Suppress("SpellCheckingInspection")
internal fun <A, B, C, D, E, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    other4: LiveData<E>,
    combiner: (A?, B?, C?, D?, E?) -> Result
): LiveData<Result> {
    return MediatorLiveData<Result>().apply {
        // This follows the same rule again. combiner runs only when the four values other than
        // this block's own are non-null.
        addSource(this@combine) { a ->
            other1.getValue()?.also { b ->
                other2.getValue()?.also { c ->
                    other3.getValue()?.also { d ->
                        other4.getValue()?.also { e ->
                            setValue(combiner(a, b, c, d, e))
                        }
                    }
                }
            }
        }

        addSource(other1) { b ->
            this@combine.getValue()?.also { a ->
                other2.getValue()?.also { c ->
                    other3.getValue()?.also { d ->
                        other4.getValue()?.also { e ->
                            setValue(combiner(a, b, c, d, e))
                        }
                    }
                }
            }
        }

        addSource(other2) { c ->
            this@combine.getValue()?.also { a ->
                other1.getValue()?.also { b ->
                    other3.getValue()?.also { d ->
                        other4.getValue()?.also { e ->
                            setValue(combiner(a, b, c, d, e))
                        }
                    }
                }
            }
        }

        addSource(other3) { d ->
            this@combine.getValue()?.also { a ->
                other1.getValue()?.also { b ->
                    other2.getValue()?.also { c ->
                        other4.getValue()?.also { e ->
                            setValue(combiner(a, b, c, d, e))
                        }
                    }
                }
            }
        }

        addSource(other4) { e ->
            this@combine.getValue()?.also { a ->
                other1.getValue()?.also { b ->
                    other2.getValue()?.also { c ->
                        other3.getValue()?.also { d ->
                            setValue(combiner(a, b, c, d, e))
                        }
                    }
                }
            }
        }
    }
}
