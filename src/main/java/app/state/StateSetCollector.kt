/*
 * Forwards each emitted value into a StateScope by writing scope.value on every emission; every
 * mode branch, and both the main-thread and background-thread cases of mode 0, perform the same
 * assignment.
 */
package app.state

import android.os.Looper
import kotlinx.coroutines.flow.FlowCollector

class StateSetCollector(val scope: StateScope, val mode: Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode){
            0 -> {
               if (Looper.getMainLooper() == Looper.myLooper()){
                   scope.value =value
               }else{
                  scope.value=value
               }
            }

            1 ->{
                scope.value =value
            }
            2 -> {
                scope.value =value
            }
            else -> { scope.value =value }
        }

    }

}
