package com.torlanix.data.model.salepage

/**
 * Who runs a sale page's regular (subscription) orders: the shop platform itself or GameBall.
 */
enum class RegularOrderProvider {
    Nine1,
    GameBall
}
