/*
 * Turns a CMS module fragment from a GraphQL response into a typed CmsModuleHolder. The fragment's
 * id string is matched by name against CmsModuleEnum. That enum value picks the attribute class,
 * and for some types also an item class. The raw attributes and data items are then serialized
 * back to JSON with the shared Gson instance and parsed into those classes. A fragment with no id,
 * an id that names no enum constant, no attributes, or an enum value with no branch here yields
 * null instead of a holder.
 */
package cms.module

import app.attributes.AttributesHolder
import app.banner.response.BannerAAttributes
import app.banner.response.BannerBAttributes
import app.banner.response.BannerCAttributes
import app.banner.response.BannerDAttributes
import app.banner.response.BannerEAttributes
import blogresponse.BlogBAttributesResponse as BlogArticleAttributesResponse
import blogresponse.BlogAttributesResponse
import app.board.response.BoardAAttributes
import app.board.response.BoardAItem
import app.builder.ActivityAAttributesResponse as ActivityAttributesResponse
import app.builder.ActivityBAttributesResponse
import app.carousel.response.HeaderAttributesResponse
import app.item.response.ActivityBItem
import app.item.response.ProductAItem
import app.item.response.ProductBItem
import app.product.response.BuyAgainProductAttributes
import app.product.response.ProductAAttributes
import app.product.response.ProductBAttributes
import app.quickentry.response.QuickEntryAAttributes
import app.search.response.SearchAAttributes
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule

// Round-trips the raw JSON value through Gson into the requested type
private inline fun <reified T> AttributesHolder.convertWithGson(): T =
    AttributesHolder.gson.fromJson(AttributesHolder.gson.toJson(raw), T::class.java)

object CmsModuleParser {

    // Only the enum lookup is guarded. Exceptions thrown while converting the attributes or data
    // items with Gson are not caught here and reach the caller.
    fun parseCmsModule(bffCmsModule: CmsModule): CmsModuleHolder<*, *>? {
        // valueOf matches the exact constant name, including case, so "HeaderA" gives
        // CmsModuleEnum.HeaderA while "headera" throws. The catch then returns null from the whole
        // function. A null id skips the lookup, and the elvis after the block also returns null.
        val cmsModuleEnum = try {
            bffCmsModule.id?.let { CmsModuleEnum.valueOf(it) }
        } catch (e: Throwable) {
            return null
        } ?: return null
        val moduleKey = bffCmsModule.moduleKey
        // Attributes are required for every module type, so a fragment with data items but no
        // attributes is still dropped.
        val moduleAttributes = bffCmsModule.attributes ?: return null
        // Data stays nullable. Only the ProductA, ProductB, ActivityB and BoardA branches read it;
        // every other branch ignores any data sent with the module.
        val data = bffCmsModule.data

        // Each branch keeps the original enum value in the holder's type, so types sharing an
        // attribute class can still be told apart. Any enum constant without a branch falls to
        // else and yields null.
        return when (cmsModuleEnum) {
            // HeaderA, HeaderPX and HeaderB all parse into HeaderAttributesResponse and differ
            // only in the stored type. These attribute-only branches leave data null.
            CmsModuleEnum.HeaderA -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<HeaderAttributesResponse>())
            CmsModuleEnum.HeaderPX -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<HeaderAttributesResponse>())
            CmsModuleEnum.HeaderB -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<HeaderAttributesResponse>())
            CmsModuleEnum.BannerA -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BannerAAttributes>())
            CmsModuleEnum.BannerB -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BannerBAttributes>())
            CmsModuleEnum.BannerC -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BannerCAttributes>())
            CmsModuleEnum.BannerD -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BannerDAttributes>())
            CmsModuleEnum.BannerE -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BannerEAttributes>())
            // mapNotNull skips null entries, so data [item1, null, item2] becomes a list of two
            // ProductAItem. Null data stays null rather than becoming an empty list, and an empty
            // list stays empty.
            CmsModuleEnum.ProductA -> {
                val attributes = moduleAttributes.convertWithGson<ProductAAttributes>()
                val productAItem = data?.mapNotNull { it?.convertWithGson<ProductAItem>() }

                // This return exits parseCmsModule directly with the same holder that the branch
                // would have produced as its value.
                return CmsModuleHolder(
                        type = cmsModuleEnum,
                        moduleKey = moduleKey,
                        attributes = attributes,
                        data = productAItem
                )
            }
            CmsModuleEnum.ProductB -> {
                val attributes = moduleAttributes.convertWithGson<ProductBAttributes>()
                val productBItem = data?.mapNotNull { it?.convertWithGson<ProductBItem>() }

                return CmsModuleHolder(
                        type = cmsModuleEnum,
                        moduleKey = moduleKey,
                        attributes = attributes,
                        data = productBItem
                )
            }
            CmsModuleEnum.BlogA -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BlogAttributesResponse>())
            // BlogB parses into a different attribute class than BlogA, imported here under the
            // alias BlogArticleAttributesResponse.
            CmsModuleEnum.BlogB -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BlogArticleAttributesResponse>())
            CmsModuleEnum.ActivityA -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<ActivityAttributesResponse>())
            // Items here are converted to ActivityBItem. Null entries are dropped and null data
            // stays null, as in the product branches.
            CmsModuleEnum.ActivityB -> {
                val attributes = moduleAttributes.convertWithGson<ActivityBAttributesResponse>()
                val productBItem = data?.mapNotNull { it?.convertWithGson<ActivityBItem>() }

                return CmsModuleHolder(
                        type = cmsModuleEnum,
                        moduleKey = moduleKey,
                        attributes = attributes,
                        data = productBItem
                )
            }
            // BoardA follows the same attributes-plus-items pattern, with each non-null entry
            // parsed as BoardAItem.
            CmsModuleEnum.BoardA -> {
                val attributes = moduleAttributes.convertWithGson<BoardAAttributes>()
                val boardAItem = data?.mapNotNull { it?.convertWithGson<BoardAItem>() }

                return CmsModuleHolder(
                        type = cmsModuleEnum,
                        moduleKey = moduleKey,
                        attributes = attributes,
                        data = boardAItem
                )
            }
            CmsModuleEnum.QuickEntryA -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<QuickEntryAAttributes>())
            CmsModuleEnum.SearchA -> CmsModuleHolder(
                type = cmsModuleEnum,
                moduleKey = moduleKey,
                attributes = moduleAttributes.convertWithGson<SearchAAttributes>())
            // Although named like a product module, this type is attribute-only, so any data items
            // sent with it are ignored.
            CmsModuleEnum.BuyAgainProductA -> CmsModuleHolder(
                    type = cmsModuleEnum,
                    moduleKey = moduleKey,
                    attributes = moduleAttributes.convertWithGson<BuyAgainProductAttributes>())
            else -> null
        }
    }
}
