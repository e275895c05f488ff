package ru.dalvoza.data.common.geocoder

/**
 * How precise a geocoded address is, from a whole country up to an entrance; a higher rank is more precise.
 */
enum class AddressComponentKind(val rank: Int) {
    UNKNOWN(0),
    COUNTRY(1),
    PROVINCE(2),
    AREA(3),
    LOCALITY(4),
    DISTRICT(5),
    STREET(6),
    HOUSE(7),
    ENTRANCE(8),
}
