/*
 * Wraps a single NewRetailShopBean in data, which stays null until assigned.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerNewRetailShopBean {
    var data: NewRetailShopBean? = null
}
