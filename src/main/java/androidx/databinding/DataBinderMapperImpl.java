package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it merges the ui module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * DataBindingUtil creates this class by name, so it must keep a no-argument constructor.
   */
  DataBinderMapperImpl() {
    addMapper(new com.torberix.navi.ui.DataBinderMapperImpl());
  }
}
