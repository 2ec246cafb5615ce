/*
 * Maps a product type name to its enum constant, ignoring case; a null or unknown name gives null.
 */
package com.torlanix.brivanor.v2.virtualproduct

enum class VirtualProductType {
    EVoucher,
    NFT;

    companion object {
        fun findByName(name: String?): VirtualProductType? {
            return VirtualProductType.values().find { it.name.equals(name, true) }
        }
    }
}
