/*
 * A plain platform Dialog; loadConfig checks whether it is still showing.
 */
package dialogs

import android.app.Dialog
import android.content.Context

class LoadingDialog(context: Context) : Dialog(context)
