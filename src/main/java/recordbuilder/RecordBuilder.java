/*
 * A fluent builder interface for Record whose setters each return the builder for chaining.
 * setNullableFlag and setNumber take boxed types that admit null.
 */
package recordbuilder;

import builder.Builder;
import record.Record;

public interface RecordBuilder extends Builder<Record> {
    RecordBuilder setFlag(boolean z);

    RecordBuilder setExtra(Object obj);

    RecordBuilder setOption(boolean z);

    RecordBuilder setValue(Object obj);

    RecordBuilder setName(String str);

    RecordBuilder setNullableFlag(Boolean bool);

    RecordBuilder setNumber(Integer num);
}
