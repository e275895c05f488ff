package ru.dalvoza.domain.catalog

import java.util.UUID

object SampleProductFactory {
	/**
	 * Each call gives fresh random ids to the product, its attachment and the attachment type, so
	 * repeated samples get distinct ids.
	 */
	fun createSampleProduct(): Product {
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
			order = 0
		)

		// Создайте пример Attachment
		val sampleAttachment = Attachment(
			content = "https://example.com/fake.pdf",
			id = UUID.randomUUID().toString(),
			order = 0,
			title = "Fake Title",
			type = sampleAttachmentType
		)

		// Возвращайте Product
		return Product(
			id = productId,
			name = "Кольцо",
			sku = "123123123",
			description = "Описание длинное",
			price = 26642.4,
			discountPrice = 32217.0,
			discount = 95.0,
			collection = emptyList(),
			feature = emptyList(),
			images = emptyList(),
			visible = true,
			sizeAndPrice = sizeAndPriceMap,
			shareLink  = "shareText",
			sizes = emptyList(),
			collectionMole2 = null,
			collectionId = 25,
			rootOffer = null,
			variantId = 0,
			serviceId = null,
			attachments = listOf(sampleAttachment)  // Добавление примера Attachment
		)
	}
}
