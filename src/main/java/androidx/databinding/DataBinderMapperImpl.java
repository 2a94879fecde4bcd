package androidx.databinding;

/**
 * The mapper that a Gradle build generates and DataBindingUtil creates: it merges the app's own
 * mapper, which in turn brings in the binding adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galtetro.qibladirection.qiblafinder.DataBinderMapperImpl());
  }
}
