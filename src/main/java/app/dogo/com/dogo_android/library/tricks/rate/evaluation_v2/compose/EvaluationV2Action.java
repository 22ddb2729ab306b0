/*
 * Stores a view model, a coroutine scope, three MutableState holders, an Animatable and two
 * MutableFloatState holders, and on invoke passes all eight to EvaluationV2Screen.show and returns
 * its result. The holders themselves are kept rather than their values, so show works with
 * whatever they contain when invoke runs, not what they held at construction.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/** Holds the captured values and forwards them to the evaluation screen. */
public final class EvaluationV2Action implements Function0 {
    /**
     * Fields are declared in a different order from the constructor parameters; only the
     * constructor order and the invoke order matter to callers.
     */
    public final EvaluationV2ViewModel viewModel;
    public final androidx.compose.animation.core.Animatable animation;
    public final MutableFloatState firstValue;
    public final MutableFloatState secondValue;
    public final MutableState secondState;
    public final CoroutineScope scope;
    public final MutableState firstState;
    public final MutableState thirdState;

    /**
     * Parameters follow the order EvaluationV2Screen.show expects. The three MutableState and two MutableFloatState
     * arguments share types, so a swap still compiles.
     */
    public EvaluationV2Action(EvaluationV2ViewModel viewModel, CoroutineScope scope, MutableState firstState, MutableState secondState, MutableState thirdState, androidx.compose.animation.core.Animatable animation, MutableFloatState firstValue, MutableFloatState secondValue) {
        this.viewModel = viewModel;
        this.animation = animation;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.secondState = secondState;
        this.scope = scope;
        this.firstState = firstState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // Passes firstState, secondState, thirdState in that order, although secondState is
        // declared first among the fields.
        return EvaluationV2Screen.show(this.viewModel, this.scope, this.firstState, this.secondState, this.thirdState, this.animation, this.firstValue, this.secondValue);
    }
}
