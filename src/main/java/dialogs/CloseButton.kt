/*
 * An image view that shows the platform's close-and-clear drawable from the moment it is created.
 */
package dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

class CloseButton(context: Context) : AppCompatImageView(context) {
    init {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
    }
}
