package com.torlanix.data.model.shopintroduction

/**
 * Kind of customer service contact.
 */
enum class CustomServiceType {
    PHONE,
    LINE,
    WHATSAPP,
    OTHER
}
