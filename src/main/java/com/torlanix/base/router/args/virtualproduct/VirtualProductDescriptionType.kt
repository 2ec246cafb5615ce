package com.torlanix.base.router.args.virtualproduct

/**
 * Virtual-product description (directions) pages: the member-zone path of the page and its
 * "type" query value.
 */
enum class VirtualProductDescriptionType(
    override val redirectPath: String,
    override val parameter: String
) : VirtualProductArgs.Page {
    EVoucherDescription("e-voucher/directions", "EVoucher"),
    NFTDescription("nft/faq", "NFT")
}
