package com.eldatia.oa.receiver;

import cn.jpush.android.service.JCommonService;

/**
 *      <p>{@link com.eldatia.oa.receiver.JpushTagControler#addTag(String)}, 添加多个tag
 *      <p>{@link com.eldatia.oa.receiver.JpushTagControler#setAliasAndTag(android.content.Context, String, String)}, 添加别名
 *      <p>{@link com.eldatia.oa.receiver.JpushTagControler#removeTag(android.content.Context, String)}, 移除单个标签
 *      <p>{@link com.eldatia.oa.receiver.JpushTagControler#removeTagAndAlias(android.content.Context, String)}, 移除标签和别名
 */
public class UserService extends JCommonService{
    /**
     * Nothing is overridden; all behavior comes from JCommonService.
     */
    public UserService() {
    }

}
