package com.eldatia.standin;

import com.alibaba.fastjson.JSONObject;

/**
 * A part of the stand-in backend (stand-in, not the real server): it answers the signed-in
 * routes of one area of the app from its own data, kept in the store with {@code store.part(...)}.
 * Parts are listed in {@link StandInServer}'s {@code PARTS}.
 */
interface Routes {

    /** The reply to a signed-in request, or null when the route is not this part's. */
    StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                               StandInServer.Request req) throws Exception;
}
