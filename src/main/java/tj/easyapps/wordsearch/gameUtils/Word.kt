/*
 * Holds a word's text and two mutable flags, isSolved and striked, which both start false.
 */
package tj.easyapps.wordsearch.gameUtils

class Word(var text: String) {
    var isSolved = false
    var striked = false
}
