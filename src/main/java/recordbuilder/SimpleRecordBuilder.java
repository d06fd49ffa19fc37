/*
 * A smaller fluent builder for Record that offers only the value and name setters.
 */
package recordbuilder;

import builder.Builder;
import record.Record;

public interface SimpleRecordBuilder extends Builder<Record> {
    SimpleRecordBuilder setValue(Object obj);

    SimpleRecordBuilder setName(String str);
}
