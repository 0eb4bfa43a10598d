/*
 * Runs the app outside a device by starting one activity and replaying steps given as system
 * properties. After every step it saves screenshots and prints a text dump. "pref." properties
 * seed shared preferences first. "activity" names the screen to start, and "steps" holds the
 * actions, separated by "|". settle runs pending main-thread and background work, builds any
 * activity of the app that was asked to start and drops finished ones, so stack always mirrors the
 * visible screens. show then records the top activity, a showing dialog, the board letters and the
 * latest toast.
 */
package tj.easyapps.wordsearch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tj.easyapps.wordsearch.gameUtils.WSLayout
import tj.easyapps.wordsearch.gameUtils.WordView

/** The host (see README, "Start"): starts a launcher as a device would and plays the user's steps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    /**
     * Activities in launch order. The last entry is the one that steps act on and show records.
     */
    private val stack = ArrayList<Activity>()

    @Suppress("DEPRECATION")
    @Test
    fun start() {
        val name = System.getProperty("activity") ?: "MainActivity"
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE).edit()
        // Each "pref.X" property is stored under X. "true" or "false" becomes a boolean, an
        // integer becomes an int, and anything else becomes a string. A value that starts with @
        // is replaced by the text of the file it names, before its type is chosen. For example,
        // pref.hintCount=3 stores int 3, and pref.json=@cfg.json stores that file's text.
        for (key in System.getProperties().stringPropertyNames().filter { it.startsWith("pref.") }) {
            var value = System.getProperty(key)
            if (value.startsWith("@")) value = File(value.substring(1)).readText()
            val k = key.removePrefix("pref.")
            when {
                value == "true" || value == "false" -> prefs.putBoolean(k, value.toBoolean())
                value.toIntOrNull() != null -> prefs.putInt(k, value.toInt())
                else -> prefs.putString(k, value)
            }
        }
        // The values must be written before the activity is built, because setup() runs its
        // creation straight away.
        prefs.commit()
        // MainActivity is looked up in the root package and every other name in the activity
        // package; an unknown name throws ClassNotFoundException.
        val cls = if (name == "MainActivity") MainActivity::class.java else Class.forName("tj.easyapps.wordsearch.activity.$name")
        @Suppress("UNCHECKED_CAST")
        stack.add(Robolectric.buildActivity(cls as Class<Activity>).setup().get())
        settle()
        show("$name")
        // Blank entries are dropped. A step that matches none of the kinds below does nothing, but
        // it is still settled and recorded.
        val steps = System.getProperty("steps").orEmpty().split("|").filter { it.isNotBlank() }
        steps.forEachIndexed { i, step ->
            println("== step ${i + 1}: $step")
            // A showing dialog is on top, so a click looks for its target there first.
            val top = dialog()?.window?.decorView ?: stack.last().window.decorView
            when {
                // The key is an id name or a visible text; when neither matches, "not found" is
                // printed and the run goes on.
                step.startsWith("click:") -> find(top, step.substring(6))?.performClick() ?: println("not found")
                step.startsWith("drag:") -> drag(step.substring(5))
                step.startsWith("word:") -> dragWord(step.substring(5))
                step == "back" -> dialog()?.onBackPressed() ?: stack.last().onBackPressed()
                // The main looper's clock moves ahead by the given milliseconds, so delayed work
                // falls due.
                step.startsWith("wait:") -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step.substring(5).toLong()))
            }
            settle()
            show("$name-${i + 1}")
        }
    }

    /**
     * A dialog that has been dismissed is ignored.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun find(root: View, key: String): View? {
        // getIdentifier gives 0 for an unknown name. An id that exists but is not in this tree
        // also falls through to the text match, where the first TextView, in depth-first order,
        // whose whole text equals the key wins.
        val id = root.resources.getIdentifier(key, "id", "tj.easyapps.wordsearch")
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.text.toString() == key }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** A finger goes down on the first point, moves through every point and lifts on the last. */
    private fun drag(path: String) {
        // The points are "x,y;x,y…" in window pixels. For "10,10;50,50" the events are DOWN
        // (10,10), MOVE (10,10), MOVE (50,50) and UP (50,50), 20 ms apart and all sharing one down
        // time.
        val points = path.split(";").map { p -> p.split(",").map { it.trim().toFloat() } }
        val time = SystemClock.uptimeMillis()
        val events = listOf(MotionEvent.ACTION_DOWN to points[0]) + points.map { MotionEvent.ACTION_MOVE to it } +
            (MotionEvent.ACTION_UP to points.last())
        events.forEachIndexed { i, (action, p) ->
            stack.last().dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, p[0], p[1], 0))
        }
    }

    private fun board(): WSLayout? = views(stack.last().window.decorView).firstOrNull { it is WSLayout } as WSLayout?

    private fun dragWord(key: String) {
        // Without a board on the top screen the step is skipped without a message.
        val board = board() ?: return
        val shown = views(stack.last().window.decorView).filterIsInstance<WordView>().map { it.text.toString() }
        // A number picks the n-th WordView on screen, counting from 1 in tree order. A number out
        // of range, or any other text, is taken as the word itself.
        val word = key.toIntOrNull()?.let { shown.getOrNull(it - 1) } ?: key
        val n = board.size
        val location = IntArray(2)
        board.getLocationInWindow(location)
        val cell = board.width / n.toFloat()
        // The same eight-direction search as OldGameTest.find runs here. Each cell's centre is
        // shifted by the board's window position, so a 100 px cell at (row 1, column 2) on a board
        // at (20, 300) is touched at 270, 450.
        for (start in 0 until n * n) for (dr in -1..1) for (dc in -1..1) {
            if (dr == 0 && dc == 0) continue
            val cells = word.indices.map { Pair(start / n + it * dr, start % n + it * dc) }
            if (cells.all { (r, c) -> r in 0 until n && c in 0 until n } &&
                cells.withIndex().all { (i, rc) -> board.letters[rc.first * n + rc.second] == word[i] }) {
                return drag(cells.joinToString(";") { (r, c) -> "${location[0] + (c + 0.5f) * cell},${location[1] + (r + 0.5f) * cell}" })
            }
        }
        println("not on the board: $word")
    }

    /** Lets the app's background work finish, then starts what it asked for, as the system would. */
    private fun settle() {
        // Real sleeps let background threads finish, and each idle runs the main thread's posted
        // and delayed work. That gives 0.8 s of real time and 4 s of looper time in all.
        repeat(8) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val current = stack.last()
        // Only the current activity's next start is followed. An app activity is built with that
        // intent, so it gets the extras, and is settled in turn, which follows chains of starts.
        // Browser, share or store intents are only printed.
        val intent = shadowOf(current).nextStartedActivity
        if (intent != null) {
            val target = intent.component?.className
            if (target != null && target.startsWith("tj.easyapps.wordsearch")) {
                @Suppress("UNCHECKED_CAST")
                val next = Class.forName(target) as Class<Activity>
                stack.add(Robolectric.buildActivity(next, intent).setup().get())
                println("started: $target ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""}")
                settle()
            } else {
                println("asked the system for: $intent ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""}")
            }
        }
        // The first activity is never removed, so the stack never empties even when it finishes.
        if (stack.size > 1 && current.isFinishing) {
            stack.remove(current)
            println("finished: ${current.javaClass.simpleName}")
        }
    }

    private fun show(file: String) {
        val activity = stack.last()
        println("screen: ${activity.javaClass.simpleName}")
        save(activity.window.decorView, file)
        print(activity.window.decorView)
        // A showing dialog gets its own screenshot and dump under the same step name.
        dialog()?.window?.decorView?.let {
            println("dialog:")
            save(it, "$file-dialog")
            print(it)
        }
        // The board's flat letter list is cut into rows of board.size.
        board()?.let { b -> println("board:\n" + b.letters.toList().chunked(b.size).joinToString("\n") { "  " + it.joinToString(" ") }) }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        // Resetting toasts means a toast is reported only for the step that showed it.
        ShadowToast.reset()
    }

    private fun print(root: View) {
        val location = IntArray(2)
        for (v in views(root)) {
            // Only TextViews that are visible and hold text are listed, each with its window
            // position and size.
            if (v is TextView && v.isShown && v.text.isNotBlank()) {
                v.getLocationInWindow(location)
                println("  ${v.text}  [${location[0]},${location[1]} ${v.width}x${v.height}]")
            }
        }
    }

    private fun save(root: View, file: String) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // is not saved.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // Files go to target/screens under the working directory, and a later run with the same
        // name overwrites them.
        File("target/screens/$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screens/$file.png")
    }
}
