/*
 * Maps a unit count to a level index: 50–99 gives 0, and the thresholds rise to 7 at 5000 and
 * above. Anything under 50, negatives included, gives 8.
 */
package tj.easyapps.wordsearch.util

object RankUtils
{

    fun getLevel(units: Int): Int
    {
        return if (units > 4999)
            7
        else if (units > 2499)
            6
        else if (units > 999)
            5
        else if (units > 799)
            4
        else if (units > 499)
            3
        else if (units > 249)
            2
        else if (units > 99)
            1
        else if (units > 49)
            0
        else 8
    }

}
