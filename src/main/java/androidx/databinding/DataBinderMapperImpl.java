package androidx.databinding;

/**
 * The entry mapper that DataBindingUtil loads by this name; the data-binding compiler writes it
 * into every app. It hands lookups on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.dogo.com.dogo_android.DataBinderMapperImpl());
  }
}
