package GarteVex.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

/**
 * Every method here is native, so calling one before its library is loaded throws
 * UnsatisfiedLinkError.
 */
public class Hidden0 {

    /**
     * These annotations keep the frames out of stack traces unless the JVM shows hidden frames.
     */
    @LambdaForm$Hidden @Hidden
    public static native void special_clinit_0_00 (Class c);

    @LambdaForm$Hidden @Hidden
    public static native void special_clinit_1_00 (Class c);

    @LambdaForm$Hidden @Hidden
    public static native void special_clinit_2_20 (Class c);

    @LambdaForm$Hidden @Hidden
    public static native void special_clinit_3_20 (Class c);

    @LambdaForm$Hidden @Hidden
    public static native void special_clinit_4_20 (Class c);

    @LambdaForm$Hidden @Hidden
    public static native void special_clinit_5_20 (Class c);
}
