/*
 * Builds the level list fragment: it inflates its layout, checks the required child views and
 * keeps them in a LevelsViews holder. When the view is created, the list gets a LevelsAdapter
 * sized to the number of entries in the "levels" JSON object. The adapter also receives the saved
 * level and an ItemCallback that holds this fragment. The back icon gets a ClickHandler that also
 * holds this fragment.
 */
package tj.easyapps.wordsearch.fragments

import handlers.ClickHandler

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

import screens.LevelsViews

import adapters.LevelsAdapter

import org.json.JSONObject

import callbacks.ItemCallback

import tj.easyapps.wordsearch.R

import utils.GlobalData

class LevelsFragment : Fragment() {

    /**
     * Assigned in onCreateView, which always runs before onViewCreated.
     */
    lateinit var binding: LevelsViews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When GlobalData.json has no "levels" object, an inline fallback with a single top-level
        // entry is used, so the adapter gets a count of 1.
        val levels = GlobalData.json.optJSONObject("levels")
            ?: JSONObject("{\"1\":{\"words\":[\"\u041a\u0410\u041b\",\"\u041b\u0418\u0418\",\"\u041c\u0410\u041c\"],\"answers\":[[0,1,2,5,8,7],[4,3,6]]}}")
        // Defaults to 1 when no level has been saved.
        val selected = requireContext().getSharedPreferences("tj.easyapps.wordsearch", Activity.MODE_PRIVATE).getInt("level", 1)
        binding.levelList.adapter = LevelsAdapter(levels.length(), selected, ItemCallback(1, this))
        binding.iconImage.setOnClickListener(ClickHandler(9, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_levels, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.action_back
        val iconImage = ViewBindings.findChildViewById(view, R.id.action_back) as ImageView?
        if (iconImage != null) {
            id = R.id.levels_icon
            // levels_icon, levels_title and levels_header are checked only for being present.
            if ((ViewBindings.findChildViewById(view, R.id.levels_icon) as ImageView?) != null) {
                id = R.id.levels_title
                if ((ViewBindings.findChildViewById(view, R.id.levels_title) as TextView?) != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    val layout = view as ConstraintLayout
                    id = R.id.level_list
                    val levelList = ViewBindings.findChildViewById(view, R.id.level_list) as RecyclerView?
                    if (levelList != null) {
                        id = R.id.levels_header
                        if ((ViewBindings.findChildViewById(view, R.id.levels_header) as LinearLayout?) != null) {
                            binding = LevelsViews(layout, iconImage, levelList)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
