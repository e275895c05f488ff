package ru.dalvoza.data.common

import ru.dalvoza.domain.common.Image

/**
 * Maps API images to domain images.
 */
object ImageMapper {

    /**
     * Null scaledImages becomes an empty list; other fields copy unchanged.
     */
    fun toDomain(dto: ImageDto): Image = Image(dto.url, dto.caption, dto.label, dto.scaledImages.orEmpty())

    fun map(dto: ImageDto): Image = toDomain(dto)

    fun toImage(dto: ImageDto): Image = toDomain(dto)
}

fun mapImage(dto: ImageDto): Image = ImageMapper.toDomain(dto)

fun ImageDto.toDomain(): Image = ImageMapper.toDomain(this)
