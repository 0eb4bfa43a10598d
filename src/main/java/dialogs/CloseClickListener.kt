/*
 * Closes the dialog, then runs onClose; MessageDialog gives each of its buttons one of these.
 */
package dialogs

import android.app.Dialog
import android.view.View

class CloseClickListener(val dialog: Dialog, val onClose: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        onClose()
    }
}
