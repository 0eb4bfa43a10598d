/*
 * Runs one word search level: it picks the level, loads its words and answer index lists, and
 * hands further grid setup to a layout listener once the grid is laid out. handleTouch receives
 * touch coordinates and builds a path of activated cells that sit next to each other horizontally
 * or vertically. It tints each cell in the path and adds a connecting line to the line overlay,
 * with getCellPosition and getLineCoordinates supporting that path. goToNextLevel records progress
 * in shared preferences, then navigates to the congratulation screen with the next level and a
 * hint flag. The hint count, banner and rewarded ads are wired in onViewCreated.
 */
package tj.easyapps.wordsearch.fragments

import ads.BannerLoader
import ads.RewardHelper

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import callbacks.AdCallback

import cells.CellFactory

import game.GameClickListener
import game.GridLayoutListener

import kotlin.math.abs

import listeners.ShowAdClickListener

import org.json.JSONObject

import shapes.Line

import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.FragmentGameBinding

import utils.AppUtils
import utils.GlobalData

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class GameFragment : Fragment() {
    var _binding: FragmentGameBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view; reading it while _binding
     * is null throws.
     */
    private val binding get() = _binding!!
    var level = 1
    var words: List<String> = emptyList()
    var answers: List<List<Int>> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGameBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cellFactory = CellFactory(requireContext(), 23, binding.grid)

        BannerLoader(requireContext(), binding.bannerContainer, GlobalData.adsBanner)

        // Arguments take priority; the saved level, default 1, applies only when there is no
        // arguments bundle at all.
        level = arguments?.getInt("level") ?: requireContext().getSharedPreferences(
            "tj.easyapps.wordsearch", Context.MODE_PRIVATE
        ).getInt("level", 1)
        binding.levelTitle.text = "${getString(R.string.level)} $level"

        // When the config has no levels object, a single built-in level keyed "1" is used.
        val levels = GlobalData.json.optJSONObject("levels") ?: JSONObject(
            "{\"1\":{\"words\":[\"КАЛ\",\"ЛИИ\",\"МАМ\"],\"answers\":[[0,1,2,5,8,7],[4,3,6]]}}"
        )
        // A level past the available count loads the last level instead; with 40 levels, level 42
        // loads level 40.
        val (words, answers) =
            if (levels.length() < level) AppUtils.loadLevel(levels.length()) else AppUtils.loadLevel(level)
        this.words = words
        this.answers = answers
        // Further grid setup waits for the grid's global layout callback, after words and answers
        // are stored on this fragment, which the listener receives.
        binding.grid.viewTreeObserver.addOnGlobalLayoutListener(GridLayoutListener(binding, cellFactory, this))

        //Hint counter
        binding.hintCount.text =
            requireContext().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
                .getInt("hintCount", 15).toString()

        //Listeners
        binding.hintButton.setOnClickListener(GameClickListener(this, 0))
        binding.backButton.setOnClickListener(GameClickListener(this, 1))

        val rewardHelper = RewardHelper(requireActivity(), GlobalData.adsReward)
        rewardHelper.load(false, AdCallback(22, binding))
        binding.rewardButton.setOnClickListener(ShowAdClickListener(8, rewardHelper))
        rewardHelper.onReward = AdCallback(23, this)
    }

    var selectedRow = 0
    var selectedColumn = 0
    var gridSize = 0
    val selectedCells = ArrayList<TextView>()
    val foundCells = ArrayList<TextView>()
    /**
     * Tint applied to selected cells and the color of each connecting line.
     */
    var highlightColor = Color.YELLOW

    /**
     * x and y are compared with getLocationInWindow results, so they must be window coordinates.
     * The first child whose bounds contain the point wins, and edges count as inside, so a point
     * on a shared border goes to the earlier child.
     */
    fun handleTouch(x: Int, y: Int) {
        var targetCell: TextView? = null
        val location = IntArray(2)

        // Определяем над какой ячейкой находится палец
        for (i in 0 until binding.grid.childCount) {
            val child = binding.grid.getChildAt(i)
            child.getLocationInWindow(location)
            if (x >= location[0] && x <= location[0] + child.width && y >= location[1] && y <= location[1] + child.height) {
                targetCell = child as TextView
                break
            }
        }

        // Cells that are not activated or are already in the path are ignored, so sliding back
        // over a selected cell changes nothing.
        targetCell?.let { cell -> if (cell.isActivated && cell !in selectedCells){
    val (newRow, newColumn) = getCellPosition(cell) ?: return

    // Проверяем что это первая ячейка или соседняя
    if (selectedCells.isEmpty()){
    cell.backgroundTintList=ColorStateList.valueOf(highlightColor)
        selectedCells.add(cell)
    }else{
    val (lastRow, lastColumn) = getCellPosition(selectedCells.last())?: return
        // Only horizontal or vertical neighbours of the last selected cell extend the path. From
        // (2,3), the cells (2,4) and (1,3) are accepted, but the diagonal (3,4) is rejected, and
        // so is (2,5), which skips a cell.
        if (newRow == lastRow && abs(newColumn - lastColumn) == 1 || newColumn == lastColumn && abs(newRow - lastRow) == 1) {
    cell.backgroundTintList=ColorStateList.valueOf(highlightColor)
        selectedCells.add(cell)

    // Рисуем линию между последними двумя ячейками
    if (selectedCells.size >= 2) {
    val secondLast = selectedCells[selectedCells.size - 2]
    // The segment joins the centers of the previous and the new cell in the overlay's coordinates;
    // invalidate makes the overlay redraw with it.
    val (start, end) = getLineCoordinates(secondLast, selectedCells.last())
        binding.lineView.lines.add(
            Line(start.first, start.second, end.first, end.second, highlightColor)
        )
        binding.lineView.invalidate()
    }
        }
    }
        }
        }

    }

    /**
     * Converts window positions to the overlay's own coordinates by subtracting the overlay's
     * window origin, then adds half the cell size to reach the center. A 60px cell at window (140,
     * 300) over an overlay at (20, 200) gives (150, 130).
     */
    fun getLineCoordinates(cell1: TextView, cell2: TextView): Pair<Pair<Float, Float>, Pair<Float, Float>> {
        // Получаем координаты ячеек
        val loc1 = IntArray(2)
        val loc2 = IntArray(2)
        cell1.getLocationInWindow(loc1)
        cell2.getLocationInWindow(loc2)

        // Координаты слоя с линиями
        val parentLoc = IntArray(2)
        binding.lineView.getLocationInWindow(parentLoc)

        // Вычисляем центры ячеек относительно нашего view
        val startX = loc1[0] - parentLoc[0] + cell1.width / 2f
        val startY = loc1[1] - parentLoc[1] + cell1.height / 2f
        val endX = loc2[0] - parentLoc[0] + cell2.width / 2f
        val endY = loc2[1] - parentLoc[1] + cell2.height / 2f

        return Pair(
            Pair(startX, startY), Pair(endX, endY)
        )
    }

    /**
     * Assumes children are laid out row by row, so the index is row times columnCount plus column;
     * with 5 columns, row 2 column 3 is child 13. Returns null when the cell is not found in that
     * range, and handleTouch then stops.
     */
    fun getCellPosition(cell: TextView): Pair<Int, Int>? {
        for (row in 0 until binding.grid.rowCount) {
            for (column in 0 until binding.grid.columnCount) {
                val index = row * binding.grid.columnCount + column
                if (binding.grid.getChildAt(index) == cell) return Pair(row, column)
            }
        }
        return null
    }

    /**
     * Saves progress and navigates only when a next level exists; after the last level it shows a
     * toast and stays on the game screen.
     */
    fun goToNextLevel() {
        val newLevel = level + 1
        val bundle = Bundle()
        val total = GlobalData.json.optJSONObject("levels") ?: JSONObject(
            "{\"1\":{\"words\":[\"КАЛ\",\"ЛИИ\",\"МАМ\"],\"answers\":[[0,1,2,5,8,7],[4,3,6]]}}"
        )
        if (newLevel <= total.length()) {
            // Progress and the hint flag apply only when the finished level is at or past the
            // saved level. With saved level 5, finishing 5 saves 6 and sets hint, while replaying
            // 3 leaves both unchanged.
            if (level >= requireContext().getSharedPreferences(
                    "tj.easyapps.wordsearch", Context.MODE_PRIVATE
                ).getInt("level", 1)
            ) {
                bundle.putBoolean("hint", true)
                requireContext().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
                    .edit().putInt("level", newLevel).apply()
            }
            AppUtils.playSound(R.raw.level_complete)
            bundle.putInt("level", newLevel)
            // Removing the game screen, itself included, before navigating keeps it off the back
            // stack, so leaving the congratulation screen does not return to the finished grid.
            findNavController().popBackStack(R.id.game_fragment, true)
            findNavController().navigate(R.id.to_congratulations, bundle, AppUtils.navOptions)
        } else Toast.makeText(
            requireContext(),
            "Поздравляем! Вы прошли все уровни!",
            Toast.LENGTH_LONG
        ).show()
    }
}
