/* Stand-in for the Baidu search SDK's GeoCodeResult (address to coordinate), which no registry
   serves. The stand-in GeoCoder never produces one; it exists for the listener interface. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
