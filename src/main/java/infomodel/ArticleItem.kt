package infomodel

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail

/** The article post at the top of an article's detail list. */
class ArticleItem(@JvmField val data: InfoModuleArticleDetail.Data) : InfoModuleItem
