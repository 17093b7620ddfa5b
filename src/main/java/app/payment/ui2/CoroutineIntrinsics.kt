@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.payment.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Creates coroutine with receiver type [R] and result type [T].
 * This function creates new coroutine. To start it, use the [resume][Continuation.resume] function on the result.
 * This function returns unintercepted continuation.
 * Invocation of `resume` on the result resumes coroutine directly in the invoker's call stack.
 * It means that the coroutine is unintercepted from the dispatcher.
 */
public fun <R, T> (suspend R.() -> T).createUninterceptedCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
        if (this is BaseContinuationImpl) create(receiver, completion)
        else if (completion.context === EmptyCoroutineContext) {
            // With an empty context there is no interceptor to look up, so the restricted base is
            // used. Otherwise the continuation carries the completion's context and can be
            // intercepted.
            object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // The first resume starts the block with this object as its continuation.
                        // A failure passed to that resume is rethrown before the block runs.
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createUninterceptedCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                        }
                        // The block suspended earlier and has now finished. Its result goes on to
                        // the completion.
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            // The labels follow the same three steps as above: start, finish, then reject any
            // further resume.
            object : ContinuationImpl(completion as Continuation<Any?>, completion.context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createUninterceptedCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation itself.
 */
public fun <T> Continuation<T>.interceptedContinuation(): Continuation<T> =
        ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

/**
 * Invokes this suspend function with [receiver] on a continuation wrapping [completion] and returns
 * either its result or the suspension marker.
 */
public fun <R, T> (suspend R.() -> T).startUninterceptedOrReturn(receiver: R, completion: Continuation<T>): Any? {
    // The wrapper only unwraps the result for the completion, because the block is invoked
    // directly below rather than resumed through a label.
    val context = completion.context
    val continuation: BaseContinuationImpl =
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
            }
        } else {
            object : ContinuationImpl(completion as Continuation<Any?>, context) {
                override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
            }
        }
    // Runs the block on the caller's stack. The return value is either the finished result or the
    // suspension marker; on the marker, the completion is resumed later.
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation as Continuation<T>)
}
