/*
 * A fluent builder for ListParams, whose two setters return the builder for chaining.
 */
package paramsbuilder;

import builder.Builder;
import params.ListParams;

import java.util.List;

public interface ListParamsBuilder extends Builder<ListParams> {
    ListParamsBuilder setValues(List<String> list);

    ListParamsBuilder setValue(String str);
}
