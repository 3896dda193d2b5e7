package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates: it holds the app's mapper, which brings in
 * the base adapters mapper through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alex.photolessons.DataBinderMapperImpl());
    }
}
