/*
 * Keeps a flat float array sized to the product of a shape's dimensions and lets the shape change
 * while the leading values are kept.
 */
package valrotix

class ShapedBuffer (shape: IntArray) {
    private var shape: IntArray
    var data: FloatArray
        private set
    private var size: Int

    fun getRank(): Int {
      return shape.size
    }

    fun getDimension(i: Int): Int {
      return shape[i]
    }

    fun reshape(shape: IntArray) {
      this.shape = shape
      val newSize = product(shape)
      val newData = FloatArray(newSize)
      // Keeps the first min(old, new) values and zero-fills the rest. For example, shape [2,3]
      // reshaped to [4] keeps 4 of the 6 values, and [2] reshaped to [2,2] keeps 2 values and adds
      // two zeros.
      System.arraycopy(data, 0, newData, 0, Math.min(size, newSize))
      data = newData
      this.size = newSize
    }

    companion object {
        private fun product (shape: IntArray): Int {
            // An empty shape has no product, so both construction and reshape throw for it.
            if (shape.isEmpty())
              throw UnsupportedOperationException("Empty array can't be reduced.")
            var result = shape[0]
            for (i in 1..shape.lastIndex)
                result *= shape[i]
            return result
        }
    }

    init {
        this.shape = shape
        this.size = product(shape)
        this.data = FloatArray(size)
    }
}
