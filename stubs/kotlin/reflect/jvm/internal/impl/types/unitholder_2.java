// Stand-in type shell (a type (Kotlin compiler internals); Java, as a kotlin.* package must be); the code only names it.
package kotlin.reflect.jvm.internal.impl.types;

public class unitholder_2 {
}
