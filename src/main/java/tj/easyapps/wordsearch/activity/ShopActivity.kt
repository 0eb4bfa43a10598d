/*
 * Shows the shop layout through view binding and does nothing else: it reads no settings and sets
 * no listeners.
 */
package tj.easyapps.wordsearch.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tj.easyapps.wordsearch.databinding.ActivityShopBinding

class ShopActivity : AppCompatActivity() {
  private var shopBinding: ActivityShopBinding ?= null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    shopBinding = ActivityShopBinding.inflate(layoutInflater)
    setContentView(shopBinding?.root)
  }
}
