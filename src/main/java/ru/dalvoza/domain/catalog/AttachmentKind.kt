package ru.dalvoza.domain.catalog

/**
 * The kind of a product attachment (e.g. a certificate), as the product mapper names it.
 */
typealias AttachmentKind = AttachmentType
