package com.fenlevel.shop

/**
 * Marks the data of an order being paid (RechargeOrderData).
 */
interface PushFilter
