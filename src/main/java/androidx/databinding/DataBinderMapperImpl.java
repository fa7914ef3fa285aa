package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data-binding compiler generates it: it
 * hands on to the app's own mapper (written by hand here, no data-binding compiler runs in this
 * build).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.eldatia.oa.DataBinderMapperImpl());
    }
}
