package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name (made by the annotation processor in a Gradle
 * build): it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.renbedex.satellitefinder.DataBinderMapperImpl());
  }
}
