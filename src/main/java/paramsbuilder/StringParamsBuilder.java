/*
 * A fluent builder for StringParams with one chainable string setter.
 */
package paramsbuilder;

import builder.Builder;
import params.StringParams;

public interface StringParamsBuilder extends Builder<StringParams> {
    StringParamsBuilder setValue(String str);
}
