package kg

import android.os.Parcelable
import infomodule.ArticleType

/** The post data last loaded on an info module detail screen and which kind of post it is. */
class DetailState(val data: Parcelable, val type: ArticleType)
