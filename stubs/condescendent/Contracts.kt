// Stand-in: androidx.activity's ActivityResultContract under the name the Kotlin code extends.
package condescendent

typealias platitudinize_2<I, O> = androidx.activity.result.contract.ActivityResultContract<I, O>
