/*
 * Builds an in-memory Product filled with fixed sample values: seven sizes all priced 150.0 with
 * an old price of 180.0, one attachment with its type, and empty image, property and promotion
 * lists.
 */
package ru.dalvoza.domain.catalog

import java.util.UUID

/**
 * Stateless holder. The sample sets hasSizePrices and fills sizesToPrices, while its top-level
 * price, oldPrice and onlinePrice differ from the per-size prices.
 */
object SampleProductFactory {
	/**
	 * Returns a new Product on each call, with seller, customerRating and reviewsUrl null and
	 * reviewsQuantity 0.
	 */
	fun createSampleProduct(): Product {
		// Each call draws fresh random UUIDs for the product, the attachment and its type, so ids
		// differ between samples.
		val productId = UUID.randomUUID().toString()

		// Создайте пару размеров и цен
		val sizeAndPriceMap = mapOf(
			"15.0" to ProductPrice(150.0, 180.0),
			"15.5" to ProductPrice(150.0, 180.0),
			"16.0" to ProductPrice(150.0, 180.0),
			"16.5" to ProductPrice(150.0, 180.0),
			"17.0" to ProductPrice(150.0, 180.0),
			"17.5" to ProductPrice(150.0, 180.0),
			"18.0" to ProductPrice(150.0, 180.0))

		// Создайте пример AttachmentType
		val sampleAttachmentType = AttachmentType(
			description = "Fake Description",
			id = UUID.randomUUID().toString(),
			name = "Fake Name",
			sort = 0
		)

		// Создайте пример Attachment
		val sampleAttachment = Attachment(
			attachment = "https://example.com/fake.pdf",
			id = UUID.randomUUID().toString(),
			sort = 0,
			title = "Fake Title",
			type = sampleAttachmentType
		)

		// Возвращайте Product
		return Product(
			id = productId,
			name = "Кольцо",
			article = "123123123",
			description = "Описание длинное",
			price = 26642.4,
			oldPrice = 32217.0,
			onlinePrice = 26642.4,
			images = emptyList(),
			properties = emptyList(),
			sizeProperties = emptyList(),
			hasSizePrices = true,
			sizesToPrices = sizeAndPriceMap,
			shareText = "shareText",
			promotions = emptyList(),
			seller = null,
			discount = 95,
			customerRating = null,
			reviewsQuantity = 0,
			reviewsUrl = null,
			attachments = listOf(sampleAttachment)  // Добавление примера Attachment
		)
	}
}
