package infomodel

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail

/** The album post (with its picture gallery) at the top of an album's detail list. */
class AlbumItem(@JvmField val data: InfoModuleAlbumDetail.Data) : InfoModuleItem
