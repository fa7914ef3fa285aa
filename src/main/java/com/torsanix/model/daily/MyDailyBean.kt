package com.torsanix.model.daily

/**
 * One entry of [DaliyListBean.list]. Nothing in this version reads an entry, so it holds no fields.
 */
class MyDailyBean
