package u8

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import infomodel.InfoModuleItem

/** The video post at the top of a video's detail list. */
class InfoModuleVideoItem(@JvmField val data: InfoModuleVideoDetail.Data) : InfoModuleItem
