package com.ixrelin.multiartplatform.live.entity

/**
 * The result of saving the user's grade. The screen only needs to know it succeeded, so nothing of
 * it is read.
 */
class InsertSuccessBackBean
