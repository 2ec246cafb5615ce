/*
 * Base activity that calculates and loads the shopping cart for its subclasses and exposes the
 * cart and delivery presenters. onCreate takes the cart state and helper from the app component,
 * then builds both presenters after super.onCreate. Requests started by calculateShoppingCart and
 * loadShoppingCart go through compositeDisposable, which onStop and clearDisposables clear.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import com.google.gson.JsonParser
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import rxutil.composeFlowable
import di.AppComponent
import di.ServiceLocator
import prilavik.PrilaVikTelreMex
import prilavik.CartPresenter
import prilavik.LangItem
import prilavik.RetailStoreCounter
import cartcontract.CalculateErrorCallback
import db.PayReadyHost
import cartprovider.ShoppingCartDataProvider
import settings.AppSettings
import cart.ShoppingCartActionState
import cart.ShoppingCartCallback
import cartstate.ShoppingCartHelper
import api.ShoppingCartRepository
import app.rx.BaseSubscriber
import rx.DisposableHolder
import config.AppConfig

abstract class AbsShoppingCartDataActivity : NyActionBarActivity(), ShoppingCartDataProvider, PayReadyHost {

    /**
     * This composite disposable handler controls all disposable item.
     */
    @JvmField
    val compositeDisposable = DisposableHolder()

    /**
     * This function return the CompositeDisposableHandler used this Activity.
     */
    override fun provideDisposableHolder(): DisposableHolder = compositeDisposable

    /**
     * shopping cart data presenter
     */
    protected lateinit var cartPresenter: CartPresenter

    /**
     * delivery data presenter
     */
    protected lateinit var deliveryPresenter: LangItem

    lateinit var cartCache: ShoppingCartActionState
    lateinit var cartNavigator: ShoppingCartHelper

    override fun provideCartPresenter(): CartPresenter = cartPresenter

    override fun provideDeliveryPresenter(): LangItem = deliveryPresenter

    /**
     * Sends the cached cart and the app version to the cart service. On success, the raw response
     * string is stored in cartCache and then parsed into a ShoppingCartV4 for the callback. On
     * error, only errorCallback runs.
     */
    override fun calculateShoppingCart(callback: ShoppingCartCallback?, errorCallback: CalculateErrorCallback) {
        val ootype = cartCache.shoppingCart
        val disposeable = ShoppingCartRepository.instance.getService().calculateShoppingCart(ootype, AppSettings.StringResolver.getAppVersion())
            .composeFlowable("service.calculateShoppin\u2026ils.schedulersHandling())")
            .subscribeWith(object : BaseSubscriber<String>() {

                override fun onNext(value: String) {
                    // Saved before parsing, so the cache holds the response even if parsing
                    // throws.
                    cartCache.saveShoppingCart(value)
                    val jsonObject = JsonParser().parse(value)
                    val shoppingCart = AppConfig.gson.fromJson(jsonObject, ShoppingCartV4::class.java)
                    // When the callback is null, the cart is still saved.
                    callback?.onShoppingCartLoaded(shoppingCart)
                }

                override fun onError(exception: Throwable) {
                    errorCallback.onError()
                }
            })
        // Tracked so that onStop or clearDisposables clear it along with the other requests.
        compositeDisposable.disposables.add(disposeable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ServiceLocator.get() as AppComponent).let {
            cartCache = it.shoppingCartActionState
            cartNavigator = it.shoppingCartHelper
        }

        super.onCreate(savedInstanceState)

        // Both presenters share one RetailStoreCounter tied to compositeDisposable; each gets its
        // own PrilaVikTelreMex.
        RetailStoreCounter(compositeDisposable, AppSettings.StringResolver.getCartConfig()).run {
            // The presenters are lateinit and set only here, after super.onCreate. Calling
            // provideCartPresenter or provideDeliveryPresenter before this point throws
            // UninitializedPropertyAccessException.
            cartPresenter = CartPresenter(this@AbsShoppingCartDataActivity, this, PrilaVikTelreMex())
            deliveryPresenter = LangItem(this@AbsShoppingCartDataActivity, this, PrilaVikTelreMex())
        }
    }

    override fun onStop() {
        compositeDisposable.disposables.clear()
        super.onStop()
    }

    override fun clearDisposables() {
        compositeDisposable.disposables.clear()
    }

    override fun loadShoppingCart(callback: ShoppingCartCallback?) {
        cartNavigator.load(this, compositeDisposable, callback)
    }
}
