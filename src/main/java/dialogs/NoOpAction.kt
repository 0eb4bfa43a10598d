/*
 * A shared action that does nothing, used as the default for MessageDialog's button actions.
 */
package dialogs

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
