package com.torlanix.base.router.args.virtualproduct

/**
 * Virtual-product list pages: the member-zone path of the page and its "type" query value.
 */
enum class VirtualProductArgType(
    override val redirectPath: String,
    override val parameter: String
) : VirtualProductArgs.Page {
    EVoucherList("e-voucher/list", "EVoucher"),
    NFTList("nft", "NFT")
}
