package app.dogo.com.dogo_android.library.articles.details.paged.compose;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.State;

import app.dogo.com.dogo_android.library.articles.details.DetailsHandler;
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewListener;

import kotlin.jvm.functions.Function0;

/** Holds the captured values and builds the paged content for a given context. */
public final class DetailsPagedContentFactory implements Function1 {
    public final DetailsHandler detailsHandler;
    public final TrickOverviewListener trickOverviewListener;
    public final Function0 callback;
    public final State firstState;
    public final State secondState;

    /**
     * Parameter order here matches the create call, not the field order. The two State arguments
     * share a type, so swapping them still compiles but mixes up the states.
     */
    public DetailsPagedContentFactory(TrickOverviewListener trickOverviewListener, State firstState, State secondState, DetailsHandler detailsHandler, Function0 callback) {
        this.detailsHandler = detailsHandler;
        this.trickOverviewListener = trickOverviewListener;
        this.callback = callback;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * The argument must be a Context, or the cast throws ClassCastException. Each call builds the
     * content again from the same captured values.
     */
    @Override
    public final Object invoke(Object obj) {
        return DetailsPagedContent.create(this.trickOverviewListener, this.firstState, this.secondState, this.detailsHandler, this.callback, (Context) obj);
    }
}
