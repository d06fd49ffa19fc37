/*
 * A fluent builder for ItemListParams, whose setters return the builder so calls can be chained.
 */
package paramsbuilder;

import builder.Builder;
import params.ItemListParams;

import java.util.List;

public interface ItemListParamsBuilder extends Builder<ItemListParams> {
    ItemListParamsBuilder setValues(List<String> list);

    ItemListParamsBuilder setValue(String str);
}
