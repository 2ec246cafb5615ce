package debug

import androidx.appcompat.app.AppCompatActivity

/** The debug screen for arranging the shop home page, opened from the settings' hidden options. */
class ShopHomePageArrangeActivty : AppCompatActivity()
