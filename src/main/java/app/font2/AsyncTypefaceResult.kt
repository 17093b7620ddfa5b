/*
 * Holds the outcome of an asynchronous typeface load as one nullable value.
 */
package app.font2

data class AsyncTypefaceResult(val result: Any?)
