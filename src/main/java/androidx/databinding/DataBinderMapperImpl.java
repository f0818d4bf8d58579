package androidx.databinding;

/**
 * The class the data binding compiler generates in every app: DataBindingUtil loads it by name and
 * hands each layout to the mappers added here, which is the app's own app.databinding mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.DataBinderMapperImpl());
    }
}
