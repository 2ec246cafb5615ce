package app.coupon.exchange

/**
 * Presenter of the coupon exchange entry; ExchangeEntryView receives it through setPresenter.
 */
interface ExchangeEntryPresenter
