/*
 * Supplies a Koin ParametersHolder when invoked by reading the held state as a parameterless
 * function that returns a holder; an empty holder is returned when the state or that function's
 * result is null.
 */
package zaltatec.video.player.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder

class FilePickerScreenContentParametersProvider : Function0<Any> {
    val classId: Int
    val currentParameters: State<Any?>

    constructor(currentParameters: MutableState<Any?>, classId: Int) {
        this.classId = classId
        this.currentParameters = currentParameters
    }

    // Every variant resolves the parameters the same way
    override fun invoke(): Any {
        // The state is read on each call, so a new value is seen by the next invoke rather than
        // fixed at construction.
        val provider = this.currentParameters.value as Function0<*>?
        if (provider != null) {
            val holder = provider.invoke() as ParametersHolder?
            if (holder != null) {
                return holder
            }
        }
        return emptyParametersHolder()
    }
}
