/*
 * A builder interface for EmptyParams that adds nothing beyond what Builder declares.
 */
package paramsbuilder;

import builder.Builder;
import params.EmptyParams;

public interface EmptyParamsBuilder extends Builder<EmptyParams> {
}
