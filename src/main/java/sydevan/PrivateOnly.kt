/*
 * Two private helpers that always throw UnsupportedOperationException, whatever the argument, and
 * so return Nothing.
 */
package sydevan

private fun privateOnlyA(value: Any?): Nothing {
    throw UnsupportedOperationException("This function can only be used privately")
}

private fun privateOnlyB(value: Any?): Nothing {
    throw UnsupportedOperationException("This function can only be used privately")
}
