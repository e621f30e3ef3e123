// Stands in for the data-binding runtime (androidx.databinding): the app's merged mapper, which the
// data-binding compiler would generate; it starts from the app module's mapper and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.seldeno.aggocr.DataBinderMapperImpl());
    }
}
