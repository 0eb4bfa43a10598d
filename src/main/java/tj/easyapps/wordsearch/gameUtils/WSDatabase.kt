/*
 * Keeps the word list in a SQLite table and hands out random picks from it. SQLiteOpenHelper runs
 * onCreate only when the database file is first created, so the raw list is read once per install.
 * Later edits to it reach only new databases.
 */
package tj.easyapps.wordsearch.gameUtils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import tj.easyapps.wordsearch.R

/** The word list, built from res/raw/words.txt (one word a line) when the database is first opened. */
class WSDatabase(private val context: Context) : SQLiteOpenHelper(context, "words.db", null, 1) {

    fun open(): SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY, word TEXT NOT NULL UNIQUE)")
        // Lines are trimmed and blank ones skipped. INSERT OR IGNORE against the UNIQUE column
        // drops repeated words without failing the whole load.
        val insert = db.compileStatement("INSERT OR IGNORE INTO words (word) VALUES (?)")
        context.resources.openRawResource(R.raw.words).bufferedReader().useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() }.forEach {
                insert.bindString(1, it)
                insert.executeInsert()
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Up to [count] random distinct words of 3..[maxLength] letters. */
    fun getWords(count: Int, maxLength: Int): List<String> = readableDatabase.rawQuery(
        "SELECT word FROM words WHERE length(word) BETWEEN 3 AND CAST(? AS INTEGER) ORDER BY RANDOM() LIMIT CAST(? AS INTEGER)",
        arrayOf(maxLength.toString(), count.toString())
    ).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
}
