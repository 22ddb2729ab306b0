package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose;

import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.p0_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/** Holds the captured values and forwards them to the evaluation screen. */
public final class EvaluationV2Action implements Function0 {
    public final EvaluationV2ViewModel viewModel;
    public final androidx.compose.animation.core.a_2 animation;
    public final n0_2 firstValue;
    public final n0_2 secondValue;
    public final p0_2 secondState;
    public final CoroutineScope scope;
    public final p0_2 firstState;
    public final p0_2 thirdState;

    /**
     * Parameters follow the order EvaluationV2Screen.show expects. The three p0_2 and two n0_2
     * arguments share types, so a swap still compiles.
     */
    public EvaluationV2Action(EvaluationV2ViewModel viewModel, CoroutineScope scope, p0_2 firstState, p0_2 secondState, p0_2 thirdState, androidx.compose.animation.core.a_2 animation, n0_2 firstValue, n0_2 secondValue) {
        this.viewModel = viewModel;
        this.animation = animation;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.secondState = secondState;
        this.scope = scope;
        this.firstState = firstState;
        this.thirdState = thirdState;
    }

    /**
     * Every call runs show again with the same captured references. Nothing is kept between calls.
     */
    @Override
    public final Object invoke() {
        return EvaluationV2Screen.show(this.viewModel, this.scope, this.firstState, this.secondState, this.thirdState, this.animation, this.firstValue, this.secondValue);
    }
}
