/*
 * Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner, not
 * served): gives a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator {

    Holder createHolder();
}
