/*
 * Function object whose invoke does nothing, for callbacks that need no action.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Empty implementation
    }
}
