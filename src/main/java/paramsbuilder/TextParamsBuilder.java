/*
 * A fluent builder for TextParams with one chainable string setter.
 */
package paramsbuilder;

import builder.Builder;
import params.TextParams;

public interface TextParamsBuilder extends Builder<TextParams> {
    TextParamsBuilder setValue(String str);
}
