package ru.dalvoza.design

/**
 * The bonus card as the loyalty screen shows it: the same card state the profile screen uses.
 */
typealias BonusCardVm = BonusCardState
