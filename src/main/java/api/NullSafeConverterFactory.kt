package api

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converter factory that returns null for a response with an empty body
 */
internal class NullSafeConverterFactory : Converter.Factory() {

  /**
   * Claims every response type, so it must be registered ahead of any converter it should wrap.
   */
  override fun responseBodyConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): NullSafeConverter = NullSafeConverter(retrofit, this, type, annotations)

  class NullSafeConverter(
    retrofit: Retrofit,
    factory: NullSafeConverterFactory,
    type: Type,
    annotations: Array<out Annotation>
  ) : Converter<ResponseBody, Any?> {

    // Delegates to the next converter after this factory
    private val delegate: Converter<ResponseBody, Any?> = retrofit
      .nextResponseBodyConverter(factory.self(), type, annotations)

    override fun convert(value: ResponseBody): Any? = when {
      // Only an explicit zero length gives null; an unknown length (-1) still goes to the
      // delegate.
      value.contentLength() != 0L -> delegate.convert(value)
      else -> null
    }
  }
  fun self() = this
}
