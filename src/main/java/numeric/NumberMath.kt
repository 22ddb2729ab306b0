/*
 * The private constructor keeps code outside the class from creating instances.
 */
package numeric

class NumberMath private constructor() : NumericBase()
