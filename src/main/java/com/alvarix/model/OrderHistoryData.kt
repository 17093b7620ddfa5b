/*
 * Holds the JSON shape of one past order as Gson reads it, nested three levels deep: the order,
 * its line items, and the product each line item refers to. The `@SerializedName` annotations map
 * snake_case JSON keys to camelCase properties, so renaming a property is safe but changing the
 * annotation string breaks parsing. Every property is nullable and has a default, and Kotlin then
 * also emits a no-argument constructor. Gson uses that constructor, so a key missing from the JSON
 * keeps its default, while a key sent as JSON null still sets the property to null. `@Parcelize`
 * on each class lets a whole order, with its items and products, be put into a Bundle or Intent.
 */
package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Top-level order record. Money values such as `subTotal`, `tax`, `serviceCharge`, `discount`,
 * `total`, `totalPaid` and `dueAmount` are Strings, not numbers, so any arithmetic needs the
 * caller to parse them first. Several facts come in pairs, such as `customerId` and `customer`,
 * `tableId` and `table`, `orderStatus` and `orderStatusId`, and `orderType` and `orderTypeId`.
 * Nothing here keeps each pair in step, so code that changes one through `copy` must change the
 * other too. `customer` and `table` default to freshly built objects, not null. `orderPayments`
 * may also hold null elements. Parcelize can only write property types it supports, so every model
 * type referenced here must itself be Parcelable.
 */
@Parcelize
data class OrderHistoryData(
    @SerializedName("comment")
    val comment: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("customer")
    val customer: DineInRestaurantModel.EposCustomer? = DineInRestaurantModel.EposCustomer(),
    @SerializedName("customer_id")
    val customerId: Int? = 0,
    @SerializedName("customer_name")
    val customerName: String? = "",
    @SerializedName("delivery_charge")
    val deliveryCharge: String? = "",
    @SerializedName("delivery_collection_time_slot")
    val deliveryCollectionTimeSlot: String? = "",
    @SerializedName("delivery_date")
    val deliveryDate: String? = "",
    @SerializedName("device_id")
    val deviceId: String? = "",
    @SerializedName("discount")
    val discount: String? = "",
    @SerializedName("display_order_id")
    val displayOrderId: String? = "",
    @SerializedName("distance")
    val distance: String? = "",
    @SerializedName("due_amount")
    val dueAmount: String? = "",
    @SerializedName("gratuity")
    val gratuity: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("is_archived")
    val isArchived: Boolean? = false,
    @SerializedName("is_auto_service_charge_remove")
    val isAutoServiceChargeRemove: Boolean? = false,
    @SerializedName("is_delivery_collection_ask")
    val isDeliveryCollectionAsk: Boolean? = false,
    @SerializedName("no_guest")
    val noGuest: String? = "",
    @SerializedName("order_action_id")
    val orderActionId: Int? = 0,
    @SerializedName("order_items")
    val orderItems: List<OrderItem>? = listOf(),
    @SerializedName("order_payments")
    val orderPayments: List<OrderPayment?>? = listOf(),
    @SerializedName("order_status")
    val orderStatus: String? = "",
    @SerializedName("order_status_id")
    val orderStatusId: Int? = 0,
    @SerializedName("order_type")
    val orderType: String? = "",
    @SerializedName("order_type_id")
    val orderTypeId: Int? = 0,
    @SerializedName("percentage_service_charge")
    val percentageServiceCharge: String? = "",
    @SerializedName("preparation_location_id")
    val preparationLocationId: String? = "",
    @SerializedName("service_charge")
    val serviceCharge: String? = "",
    @SerializedName("service_charge_type")
    val serviceChargeType: String? = "",
    @SerializedName("split_count")
    val splitCount: String? = "",
    @SerializedName("split_type")
    val splitType: String? = "",
    @SerializedName("sub_total")
    val subTotal: String? = "",
    @SerializedName("table")
    val table: DienInTableModel? = DienInTableModel(),
    @SerializedName("table_id")
    val tableId: Int? = 0,
    @SerializedName("table_number")
    val tableNumber: String? = "",
    @SerializedName("tax")
    val tax: String? = "",
    @SerializedName("total")
    val total: String? = "",
    @SerializedName("total_paid")
    val totalPaid: String? = "",
    @SerializedName("unique_id")
    val uniqueId: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("updater_id")
    val updaterId: Int? = 0
) : Parcelable {
    // One line of an order. `quantity` and `sentToKitchenQuantity` are separate counts, and this
    // class does not check one against the other. Price parts (`price`, `addonsPrice`,
    // `ingredientsPrice`, `instructionPrice`, `subTotal`, `total`) are Strings, as in the parent
    // order. Both addon and ingredient lists allow null elements, so iterating them needs a null
    // check per entry. `preparationLocationId` is an Int here but a String on the enclosing order,
    // so comparing the two needs a conversion. Data-class equality compares every property, nested
    // `product` and lists included. Two items with the same `id` but, for example, a different
    // `isKitchenReady` are therefore not equal.
    @Parcelize
    data class OrderItem(
        @SerializedName("addons_price")
        val addonsPrice: String? = "",
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("group_name")
        val groupName: String? = "",
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("ingredients_price")
        val ingredientsPrice: String? = "",
        @SerializedName("instruction_price")
        val instructionPrice: String? = "",
        @SerializedName("is_delete")
        val isDelete: Boolean? = false,
        @SerializedName("is_kitchen_ready")
        val isKitchenReady: Boolean? = false,
        @SerializedName("item_unique_id")
        val itemUniqueId: String? = "",
        @SerializedName("kds_device_id")
        val kdsDeviceId: String? = "",
        @SerializedName("misc")
        val misc: Boolean? = false,
        @SerializedName("order_id")
        val orderId: Int? = 0,
        @SerializedName("order_item_addons")
        val orderItemAddons: List<OrderItemAddon?>? = listOf(),
        @SerializedName("order_item_ingredients")
        val orderItemIngredients: List<OrderItemIngredient?>? = listOf(),
        @SerializedName("order_split_id")
        val orderSplitId: String? = "",
        @SerializedName("preparation_location_id")
        val preparationLocationId: Int? = 0,
        @SerializedName("price")
        val price: String? = "",
        @SerializedName("product")
        val product: Product? = Product(),
        @SerializedName("product_id")
        val productId: Int? = 0,
        @SerializedName("product_name")
        val productName: String? = "",
        @SerializedName("product_short_name")
        val productShortName: String? = "",
        @SerializedName("quantity")
        val quantity: Int? = 0,
        @SerializedName("sent_to_kitchen")
        val sentToKitchen: Boolean? = false,
        @SerializedName("sent_to_kitchen_quantity")
        val sentToKitchenQuantity: Int? = 0,
        @SerializedName("short_name")
        val shortName: String? = "",
        @SerializedName("special_instruction")
        val specialInstruction: String? = "",
        @SerializedName("sub_total")
        val subTotal: String? = "",
        @SerializedName("total")
        val total: String? = "",
        @SerializedName("unique_id")
        val uniqueId: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("updater_id")
        val updaterId: Int? = 0
    ) : Parcelable {
        // Catalogue product embedded in an order line. Unlike the order-level amounts, its prices
        // are Doubles that default to 0.0. It keeps one price per channel (`price`,
        // `deliveryPrice`, `takeawayPrice`, `waitingPrice`, `webPrice`) and one preparation
        // location per order type (dine-in, banquet, collection, delivery). The `is*` flags mark
        // the channels where the product is offered. Nothing in this class picks which price or
        // location applies; that choice is left to the code that reads it. `parentId` and `kdsId`
        // are Strings, while the other ids are Ints.
        @Parcelize
        data class Product(
            @SerializedName("auto_addon")
            val autoAddon: Boolean? = false,
            @SerializedName("auto_modify")
            val autoModify: Boolean? = false,
            @SerializedName("banquet_preparation_location_id")
            val banquetPreparationLocationId: Int? = 0,
            @SerializedName("bar_favourite")
            val barFavourite: Boolean? = false,
            @SerializedName("barcode")
            val barcode: String? = "",
            @SerializedName("category_id")
            val categoryId: Int? = 0,
            @SerializedName("collection_preparation_location_id")
            val collectionPreparationLocationId: Int? = 0,
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("delivery_preparation_location_id")
            val deliveryPreparationLocationId: Int? = 0,
            @SerializedName("delivery_price")
            val deliveryPrice: Double? = 0.0,
            @SerializedName("description")
            val description: String? = "",
            @SerializedName("disabled")
            val disabled: Boolean? = false,
            @SerializedName("favourite")
            val favourite: Boolean? = false,
            @SerializedName("font_color")
            val fontColor: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("image")
            val image: String? = "",
            @SerializedName("image_url")
            val imageUrl: String? = "",
            @SerializedName("is_banquet")
            val isBanquet: Boolean? = false,
            @SerializedName("is_collection")
            val isCollection: Boolean? = false,
            @SerializedName("is_delivery")
            val isDelivery: Boolean? = false,
            @SerializedName("is_dinein")
            val isDinein: Boolean? = false,
            @SerializedName("kds_id")
            val kdsId: String? = "",
            @SerializedName("misc")
            val misc: Boolean? = false,
            @SerializedName("name")
            val name: String? = "",
            @SerializedName("parent_id")
            val parentId: String? = "",
            @SerializedName("preparation_location_id")
            val preparationLocationId: Int? = 0,
            @SerializedName("price")
            val price: Double? = 0.0,
            @SerializedName("sequence")
            val sequence: Int? = 0,
            @SerializedName("short_name")
            val shortName: String? = "",
            @SerializedName("stockable")
            val stockable: Boolean? = false,
            @SerializedName("takeaway_price")
            val takeawayPrice: Double? = 0.0,
            @SerializedName("tax_included")
            val taxIncluded: Boolean? = false,
            @SerializedName("taxable")
            val taxable: Boolean? = false,
            @SerializedName("thumb_url")
            val thumbUrl: String? = "",
            @SerializedName("top_color")
            val topColor: String? = "",
            @SerializedName("waiting_price")
            val waitingPrice: Double? = 0.0,
            @SerializedName("web_price")
            val webPrice: Double? = 0.0
        ) : Parcelable
    }
}
