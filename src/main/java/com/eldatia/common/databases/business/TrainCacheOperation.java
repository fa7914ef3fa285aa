/*
 * Singleton that tracks video progress per id in one TrainCacheBean, stored under "train_cache" as
 * a GsonUtils string with a fixed store version of 1. setTrainCache loads the whole bean, puts one
 * TimePositon under the given id and writes the whole bean back. The getters look up the id and
 * return 0 when there is no entry, and getTrainCache supplies an empty bean when nothing is
 * stored.
 */
package com.eldatia.common.databases.business;

import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.model.train.TrainCacheBean;

public class TrainCacheOperation extends BasePrefDao<TrainCacheBean> {

    private static final String CACHE_NAME = "cache_train";
    private static TrainCacheOperation instance;

    private TrainCacheOperation() {
        super(CACHE_NAME, 1, TrainCacheBean.class);
    }

    public static TrainCacheOperation getInstance() {
        synchronized (TrainCacheOperation.class) {
            if (instance == null) {
                instance = new TrainCacheOperation();
            }
            return instance;
        }
    }

    public void setTrainCache(String id, TrainCacheBean.TimePositon positon) {
        // A null position is dropped without touching the stored bean.
        if (positon == null) return;
        TrainCacheBean cacheBean = getTrainCache();
        // An existing entry for the same id is replaced.
        cacheBean.getTrainCachelist().put(id, positon);
        setCacheWithKey("train_cache", GsonUtils.parseToString(cacheBean));
    }

    /**
     * For example, after setTrainCache("a", p) a call with "a" returns p's video position and a
     * call with "b" returns 0; each getTrainCache call deserializes the bean again.
     */
    public int getVideoPosition(String id) {
        if (getTrainCache().getTrainCachelist().get(id) != null) {
            return getTrainCache().getTrainCachelist().get(id).getVideoPosition();
        } else {
            return 0;
        }
    }

    private TrainCacheBean getTrainCache() {
        TrainCacheBean cacheBean = getFromCacheWithKey("train_cache");
        return cacheBean == null ? new TrainCacheBean() : cacheBean;

    }

    public int getTrainDuration(String id) {

        if (getTrainCache().getTrainCachelist().get(id) != null) {

            return getTrainCache().getTrainCachelist().get(id).getTrainDuration();
        }

        return 0;
    }


}
