// Stand-in type shell (a descriptor type (Kotlin compiler internals); Java, as a kotlin.* package must be); the code only names it.
package kotlin.reflect.jvm.internal.impl.descriptors;

public class oeillade_2 {
}
